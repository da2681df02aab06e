package shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import app.tower.BattleEntityFactory;
import app.tower.Weapon2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;

/** The equipment screen's lock and sell toggles: a locked weapon stays, an unlocked one sells. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aLockedWeaponIsNotSoldAndAnUnlockedOneSellsForGold() throws Exception {
        game = Start.launch();
        Weapon2 spare = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        EquipmentScreen screen = EquipTest.openEquipment(game, () -> GameState.addCard(spare));
        synchronized (MDActivity.engine.getGameThread()) {
            Weapon2 other = GameState.allUnits.get(0).battleTarget;
            // The lock toggle, a tap on the spare weapon, the lock toggle again.
            EquipmentScreen.resetPanels(screen);
            EquipTest.touch(EquipTest.itemOf(screen, spare));
            EquipmentScreen.resetPanels(screen);
            // The sell toggle, taps on both weapons, the sell toggle again and yes in its dialog.
            EquipmentScreen.closeCurrentPanel(screen);
            EquipTest.touch(EquipTest.itemOf(screen, spare));
            EquipTest.touch(EquipTest.itemOf(screen, other));
            EquipmentScreen.closeCurrentPanel(screen);
            screen.confirmDialog.okButton.clickAction.perform();
            assertTrue(GameState.commonCards.contains(spare));
            assertFalse(GameState.commonCards.contains(other));
            assertTrue(GameState.getMoney() > 0);
        }
    }
}

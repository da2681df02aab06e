/*
 * Adds a spare normal sword and opens the equipment screen. On the game thread it sets ample
 * money, selects the spare and starts reinforce, then presses the confirm dialog's OK by
 * performing its click action. Last, it checks the money and the level.
 */
package shop;

import static org.junit.Assert.assertEquals;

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

/** The equipment screen's reinforce: yes in its dialog raises the selected weapon a level for its cost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReinforceTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aSelectedWeaponIsReinforcedForItsCost() throws Exception {
        game = Start.launch();
        Weapon2 spare = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        EquipmentScreen screen = EquipTest.openEquipment(game, () -> GameState.addCard(spare));
        synchronized (MDActivity.engine.getGameThread()) {
            // A million gold is enough that whatever the cost is, it fits within the balance.
            GameState.setMoney(1000000);
            // The cost is read before reinforcing, so it is the current price that the deduction
            // has to equal.
            long cost = spare.upgradeCostNow();
            screen.select(EquipTest.itemOf(screen, spare));
            ReinforceHelper.reinforce(screen);
            screen.confirmDialog.okButton.clickAction.perform();
            // For example, a cost of 300 must leave exactly 999700.
            assertEquals(1000000 - cost, GameState.getMoney());
            assertEquals(2, spare.level.getValue());
        }
    }
}

package shop;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import app.tower.BattleEntityFactory;
import app.tower.Weapon2;
import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.BattleItem;
import v01.MD.game.GameState;
import v01.MD.input.TouchPoint;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/** The equipment screen over the hub: a weapon dragged onto a chosen unit's panel is equipped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Starts a returning player, adds what setup adds, and opens the equipment screen over the hub. */
    static EquipmentScreen openEquipment(Start.Game game, Runnable setup) throws Exception {
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            setup.run();
        }
        SceneManager.setScene(new IntermissionScene());
        game.run(2500);
        EquipmentScreen screen;
        synchronized (MDActivity.engine.getGameThread()) {
            screen = SceneManager.getLoadingScene().getEquipmentScreen();
            screen.open();
        }
        game.run(1000);
        return screen;
    }

    static BattleItem itemOf(EquipmentScreen screen, Object thing) {
        for (BattleItem item : screen.weaponSlots) {
            if (item.vehicle == thing) {
                return item;
            }
        }
        for (BattleItem item : screen.accessorySlots) {
            if (item.skillItem == thing) {
                return item;
            }
        }
        throw new AssertionError("not listed: " + thing);
    }

    /** A press on the item, as its widget passes it on. */
    static void touch(BattleItem item) {
        item.onTouching(new TouchPoint());
    }

    @Test
    public void aWeaponDroppedOnTheChosenUnitsPanelIsEquipped() throws Exception {
        game = Start.launch();
        Weapon2 spare = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        EquipmentScreen screen = openEquipment(game, () -> GameState.addCard(spare));
        synchronized (MDActivity.engine.getGameThread()) {
            // The first deck slot is tapped, then the weapon is held and released over the
            // unit's panel.
            screen.selectAccessory(screen.slotManager.unitSlots.get(0));
            BattleItem item = itemOf(screen, spare);
            Vector2 at = new Vector2(200, 300).toCellCorner();
            item.touch = new TouchPoint();
            item.touch.x = at.x;
            item.touch.y = at.y;
            screen.showDetail(item);
            screen.clearHover();
        }
        assertSame(spare, GameState.allUnits.get(0).battleTarget);
    }
}

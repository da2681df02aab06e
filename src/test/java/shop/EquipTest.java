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
import game.fighter.frames.Unit;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.BattleItem;
import v01.MD.game.GameState;
import v01.MD.input.TouchPoint;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/** The equipment screen over the hub: a weapon dragged onto a unit's deck slot or panel is equipped. */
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

    /**
     * Starts a returning player, adds what setup adds, and opens the equipment screen over the hub
     * with the side menu's mercenary button.
     */
    static EquipmentScreen openEquipment(Start.Game game, Runnable setup) throws Exception {
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            setup.run();
        }
        SceneManager.setScene(new IntermissionScene());
        game.run(2500);
        game.tap(870, 510);
        EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
        for (int i = 0; i < 40 && !screen.isOpen; i++) {
            game.run(250);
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

    static boolean listed(EquipmentScreen screen, Object thing) {
        synchronized (MDActivity.engine.getGameThread()) {
            return screen.placedSlots.contains(itemOf(screen, thing));
        }
    }

    /** A finger's drag of a listed item, from its middle, to screen pixels x, y. */
    static void drag(Start.Game game, EquipmentScreen screen, Object thing, float x, float y) {
        Vector2 from;
        synchronized (MDActivity.engine.getGameThread()) {
            from = new Vector2(itemOf(screen, thing).position);
        }
        game.swipe(from.x + 51, Start.HEIGHT - from.y - 51, x, y);
        game.run(500);
    }

    @Test
    public void aWeaponDraggedOntoTheUnitsDeckSlotOrPanelIsEquipped() throws Exception {
        game = Start.launch();
        // Swords, the weapons of the knight (unit 0), in the bag as boxes give them.
        Weapon2 first = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        Weapon2 second = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        EquipmentScreen screen = openEquipment(game, () -> {
            GameState.addCard(first);
            GameState.addCard(second);
        });
        Unit knight = GameState.allUnits.get(0);
        Weapon2 own = knight.battleTarget;
        // Dropped on the list's empty part, a sword equips nothing; on the knight's deck slot, it
        // is equipped.
        drag(game, screen, first, 700, 300);
        assertSame(own, knight.battleTarget);
        drag(game, screen, first, 148, 500);
        assertSame(first, knight.battleTarget);
        // The slot's tap opens his compare window, whose list holds his weapons: the other sword
        // dropped on his panel is equipped.
        game.tap(148, 500);
        for (int i = 0; i < 40 && (screen.mode != 4 || !listed(screen, second)); i++) {
            game.run(250);
        }
        game.run(1000);
        drag(game, screen, second, 240, 300);
        assertSame(second, knight.battleTarget);
    }
}

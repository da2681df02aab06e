package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.tower.Weapon2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.BattleItem;
import v01.MD.box.rate.GachaBox;
import v01.MD.box.rate.GachaSettings;
import v01.MD.game.GameState;
import v01.MD.scene.SceneManager;
import v01.MD.scene.ShopScene;
import v01.MD.scene.ShopTest;
import v01.MD.window.BattleWindowsTest;

/**
 * A weapon box opened in the shop: the equipment screen the side menu then opens lists its weapon,
 * and a tap on the weapon selects it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxWeaponTapTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theBoxsWeaponIsListedAndATapSelectsIt() throws Exception {
        game = Start.launch();
        ShopTest.enterHub(game);
        game.run(2500);
        Object gameThread = MDActivity.engine.getGameThread();
        ArrayList<Weapon2> before = new ArrayList<>();
        synchronized (gameThread) {
            // As the shop's weapon box bought for gems leaves it.
            GameState.menuPanel.boxes.add(new GachaBox(new GachaSettings(1, 1)));
            before.addAll(GameState.commonCards);
            before.addAll(GameState.uncommonCards);
            before.addAll(GameState.rareCards);
            before.addAll(GameState.epicCards);
            before.addAll(GameState.legendCards);
            before.addAll(GameState.mythicCards);
            before.addAll(GameState.legendaryCards);
        }
        // The side menu's shop, then its boxes tab (its right part, clear of the tab beside it).
        game.tap(900, 150);
        game.run(2500);
        ShopScene shop = SceneManager.getLoadingPanel();
        BattleWindowsTest.tap(game, shop.getMenu().getItems().getButton(3), 0.8f);
        game.run(2000);
        // The box, first of the page's grid (ListScene: x 130, 250 below the top).
        game.tap(130, 250);
        for (int i = 0; i < 20 && GameState.totalCardCount() == before.size(); i++) {
            game.run(250);
        }
        assertEquals(before.size() + 1, GameState.totalCardCount());
        // The side menu's mercenary button opens the equipment screen over the shop.
        game.tap(870, 510);
        EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
        BattleItem item = null;
        for (int i = 0; i < 20 && item == null; i++) {
            game.run(250);
            synchronized (gameThread) {
                for (BattleItem listed : screen.placedSlots) {
                    if (!before.contains(listed.vehicle)) {
                        item = listed;
                    }
                }
            }
        }
        assertNotNull(item);
        game.run(1000);
        BattleWindowsTest.tap(game, item);
        game.run(500);
        synchronized (gameThread) {
            assertSame(item, screen.dragController.currentItem);
            assertTrue(screen.dragController.isVisible());
        }
    }
}

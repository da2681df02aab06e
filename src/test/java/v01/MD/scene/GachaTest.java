/*
 * Buys the shop's first gem-priced item and checks that rolling boxes adds exactly one card per
 * box. Gems are set to the price, so the purchase must leave zero. Page 3 then loads, and every
 * held box is rolled under the game thread's lock.
 */
package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import shop2.ItemWinDialog;
import shop2.ShopItem;
import v01.MD.MDActivity;
import v01.MD.box.rate.GachaBox;
import v01.MD.game.GameState;

/** Gacha: boxes bought in the shop for gems, each rolled into one card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GachaTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void gachaBoxesBoughtForGemsEachRollOneCard() throws Exception {
        game = Start.launch();
        ShopScene shop = ShopTest.openShop(game);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            shop.getMenu().select(1);
        }
        game.run(1500);
        ShopItem box = null;
        for (ItemWinDialog window : ((TierOneScene) shop.getCurrentPage()).getItems()) {
            if (window.getItem().kind == ShopItem.ItemKind.GEM) {
                box = window.getItem();
                // Stops at the first GEM item found.
                break;
            }
        }
        assertNotNull(box);
        int boxes = GameState.menuPanel.boxes.size();
        synchronized (gameThread) {
            // Brings the total to exactly the price: price 50 with 80 held adds -30, so buying
            // leaves 0.
            GameState.addRedGems(box.getPrice() - GameState.getTotalGems());
            shop.select(box);
            shop.purchaseItem(box);
            shop.applyPendingRewards();
        }
        assertEquals(0, GameState.getTotalGems());
        int bought = GameState.menuPanel.boxes.size() - boxes;
        assertTrue(bought > 0);
        synchronized (gameThread) {
            // The box page, where bought boxes are opened.
            shop.getMenu().select(3);
        }
        game.run(1500);
        int cards = GameState.totalCardCount();
        synchronized (gameThread) {
            // Rolls every box, including those held before the purchase, so the expected count
            // adds both boxes and bought.
            for (GachaBox gacha : GameState.menuPanel.boxes) {
                gacha.roll();
            }
        }
        assertEquals(cards + boxes + bought, GameState.totalCardCount());
    }
}

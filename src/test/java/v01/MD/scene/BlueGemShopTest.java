/*
 * Buys the shop's blue-gem item and checks the soul boxes it gives. With the game launched, page 1
 * of the shop is searched for the item. The balance is set to its price plus 7, and the test
 * checks that buying leaves 7 and adds three boxes. Page 3 then loads, and rolling only those new
 * boxes must raise the souls held by three. Each change runs under the game thread's lock, with
 * game.run between steps to let the pages load.
 */
package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** The shop's blue-gem item: paid in blue gems, its three soul boxes each roll a soul. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueGemShopTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Souls held; alike ones share a slot. */
    private static int stones() {
        // Adds up the counts in every slot, so alike souls that share one slot still count one
        // each.
        return GameState.eventLog.slots.stream().mapToInt(slot -> slot.count.getValue()).sum();
    }

    @Test
    public void aBlueGemItemCostsBlueGemsAndItsBoxesRollSouls() throws Exception {
        game = Start.launch();
        ShopScene shop = ShopTest.openShop(game);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            shop.getMenu().select(1);
        }
        game.run(1500);
        ShopItem souls = null;
        // There is no break, so if several items are BLUE_GEM the last one found is kept.
        for (ItemWinDialog window : ((TierOneScene) shop.getCurrentPage()).getItems()) {
            if (window.getItem().kind == ShopItem.ItemKind.BLUE_GEM) {
                souls = window.getItem();
            }
        }
        assertNotNull(souls);
        int boxes = GameState.menuPanel.boxes.size();
        int owned = stones();
        synchronized (gameThread) {
            // Sets the balance to the price plus 7 whatever it was: with price 30 and balance 12
            // this adds 25, leaving 7 after paying.
            GameState.addBlueGems(souls.getPrice() + 7 - GameState.getBlueGemCount());
            shop.select(souls);
            shop.purchaseItem(souls);
            shop.applyPendingRewards();
        }
        assertEquals(7, GameState.getBlueGemCount());
        assertEquals(boxes + 3, GameState.menuPanel.boxes.size());
        synchronized (gameThread) {
            shop.getMenu().select(3);
        }
        game.run(1500);
        synchronized (gameThread) {
            // Only indices boxes to boxes+2, the boxes just bought, are rolled, so older boxes
            // leave the soul count alone.
            for (int i = boxes; i < boxes + 3; i++) {
                GameState.menuPanel.boxes.get(i).roll();
            }
        }
        assertEquals(owned + 3, stones());
    }
}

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
import v01.MD.game.GameState;

/** The shop: an item priced in gold is bought through the item window and paid for in gold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** A started game's returning player enters the hub. */
    public static void enterHub(Start.Game game) {
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            // As the storage permission answer does for a returning player: data set up, then the
            // saved tutorial step is loaded.
            TitleScene.initDatas();
        }
        SceneManager.setScene(new IntermissionScene());
    }

    /** Opens the shop from the hub's side menu of a started game. */
    static ShopScene openShop(Start.Game game) throws Exception {
        enterHub(game);
        Object gameThread = MDActivity.engine.getGameThread();
        game.run(2500);
        synchronized (gameThread) {
            SceneManager.getLoadingScene().getCurrentView().setMode(4);
        }
        game.run(2500);
        return SceneManager.getLoadingPanel();
    }

    @Test
    public void aGoldItemCostsItsPriceAndHiresItsUnit() throws Exception {
        game = Start.launch();
        ShopScene shop = openShop(game);
        Object gameThread = MDActivity.engine.getGameThread();
        ShopItem gold = null;
        for (ItemWinDialog window : ((TierZeroScene) shop.getCurrentPage()).getItems()) {
            if (window.getItem().kind == ShopItem.ItemKind.GOLD && window.getItem().unitId.getValue() >= 0) {
                gold = window.getItem();
                break;
            }
        }
        assertNotNull(gold);
        int units = GameState.allUnits.size();
        synchronized (gameThread) {
            GameState.setMoney(gold.getPrice() + 1000);
            shop.select(gold);
            shop.purchaseItem(gold);
            shop.applyPendingRewards();
        }
        assertEquals(1000, GameState.getMoney());
        assertEquals(units + 1, GameState.allUnits.size());
    }
}

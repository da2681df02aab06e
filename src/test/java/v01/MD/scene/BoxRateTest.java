package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;

/** The gacha page's rate button opens the box odds window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxRateTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theRateButtonShowsTheBoxOdds() throws Exception {
        game = Start.launch();
        ShopScene shop = ShopTest.openShop(game);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            shop.getMenu().select(1);
        }
        game.run(1500);
        synchronized (gameThread) {
            new ReloadTask(shop).perform();
        }
        game.run(500);
        // Opened with the odds (choice) handler, the window takes a tap to close.
        assertTrue(shop.unitPanel.isVisible());
        assertTrue(shop.unitPanel.opened);
    }
}

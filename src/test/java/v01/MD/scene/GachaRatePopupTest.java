/*
 * Opens the shop and taps its private shopMenu button, read through reflection. It checks that
 * unitPanel is active with a BoxRateScreen as its handler. A tap at the centre of the 960×540
 * screen must then make the panel inactive.
 */
package v01.MD.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.battle.button.ChainButton;
import v01.MD.box.rate.BoxRateScreen;
import v01.MD.window.BattleWindowsTest;

/** The shop's box-rate button shows the rates in the popup; the next tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GachaRatePopupTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theRateButtonShowsTheRatesUntilTheNextTap() throws Exception {
        game = Start.launch();
        ShopScene shop = ShopTest.openShop(game);
        Field button = ShopScene.class.getDeclaredField("shopMenu");
        button.setAccessible(true);
        BattleWindowsTest.tap(game, (ChainButton) button.get(shop));
        // handler is private; reading it shows which screen the panel is showing.
        Field handler = shop.unitPanel.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        assertTrue(shop.unitPanel.active);
        assertTrue(handler.get(shop.unitPanel) instanceof BoxRateScreen);
        game.tap(480, 270);
        game.run(500);
        assertFalse(shop.unitPanel.active);
    }
}

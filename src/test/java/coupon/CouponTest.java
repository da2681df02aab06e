/*
 * Launches the game and registers a coupon on the test server. It then redeems an unknown code,
 * the real code, and the real code a second time, checking the red gem count after each
 * redemption.
 */
package coupon;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.game.GameState;

/** Coupons: the server's answer grants the gems once; an unknown or used code grants nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aCouponGrantsItsGemsOnceAndAnUnknownCodeNothing() throws Exception {
        game = Start.launch();
        game.run(2000);
        game.server.addCoupon("SPRING2026GEMS50", 50, 0);
        // The baseline is read after launch, so whatever gems a new game starts with cancel out of
        // every comparison.
        int gems = GameState.redGems.getValue();

        new CouponRedeemer().redeem("UNKNOWNCODE00000");
        // No game.run separates redeem from its assertion, so the test expects any gem change to
        // be applied by the time redeem returns.
        assertEquals(gems, GameState.redGems.getValue());

        new CouponRedeemer().redeem("SPRING2026GEMS50");
        assertEquals(gems + 50, GameState.redGems.getValue());

        // A second redemption of the same code must leave the count at gems + 50, which shows the
        // grant happens only once.
        new CouponRedeemer().redeem("SPRING2026GEMS50");
        assertEquals(gems + 50, GameState.redGems.getValue());
    }
}

/*
 * Launches the game and buys the same gem product twice through the activity's purchase path,
 * comparing the paid-gem ledger's balance after each buy. The billing helper's test switch decides
 * whether a purchase succeeds. The first buy runs before the switch is set and must leave the
 * balance as it was. The second, made after the switch is set, must raise it by exactly 750.
 */
package v01.MD.ad.billing;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.billing.BillingHelper;

import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;

/** Buying gems: the shop's purchase flow grants gems only for a paid purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        // The switch is cleared before the game stops, so a later test does not begin with
        // purchases succeeding.
        BillingHelper.setPurchasesSucceedForTest(false);
        if (game != null) {
            game.stop();
        }
    }

    /** What ShopScene does for a gem product, then the inventory check the activity runs. */
    private void buy(MDActivity activity, String sku) {
        activity.a_4.a(activity, sku, "inapp", activity.g, "12345");
        activity.v_();
    }

    @Test
    public void anUnpaidPurchaseGrantsNothingAndAPaidOneGrantsItsGems() throws Exception {
        game = Start.launch();
        game.run(1500);
        // The ledger's summed balance is the baseline both buys are measured against.
        int before = GameState.gemLedger.sumBalance();

        buy(game.activity, "consume_gem_500yen");
        assertEquals(before, GameState.gemLedger.sumBalance());

        BillingHelper.setPurchasesSucceedForTest(true);
        buy(game.activity, "consume_gem_500yen");
        assertEquals(before + 750, GameState.gemLedger.sumBalance());
    }
}

/*
 * Sets gold to 4242, issues a transfer code and reads the code back from the test server for the
 * account id kept at start-up. Gold is then changed to 7, and loading with that id and code must
 * restore 4242. This shows the issued code holds the save made with the earlier value.
 */
package v01.MD.ad.ikou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.game.GameState;

/** Data transfer: a code issued for the player's save brings that save back with the account id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void anIssuedCodeLoadsTheSaveItWasIssuedFor() throws Exception {
        game = Start.launch();
        game.run(2000);
        // pendingCount holds the server account id, as AccountTest asserts.
        int account = app.core.GameState.pendingCount;
        GameState.setMoney(4242);
        new IkouManager().issueCode();
        game.run(2000);
        String code = game.server.transferCode(account);
        assertNotNull(code);

        GameState.setMoney(7);
        new IkouManager().loadData(String.valueOf(account), code);
        game.run(500);
        assertEquals(4242, GameState.getMoney());
    }
}

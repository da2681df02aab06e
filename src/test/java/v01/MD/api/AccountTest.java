/*
 * Launches the game once against the test server and checks that start-up created exactly one
 * account. That account's id must be the value kept in pendingCount of the core state. The key the
 * server holds for it must be kept in activeCount.
 */
package v01.MD.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;

/** The first start creates an account on the game server and keeps its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theFirstStartCreatesOneAccountAndKeepsItsIdAndKey() throws Exception {
        game = Start.launch();
        game.run(1500);
        assertEquals(1, game.server.accountCount());
        int id = game.server.accountIds().get(0);
        assertEquals(id, app.core.GameState.pendingCount);
        assertEquals(game.server.accountKey(id), app.core.GameState.activeCount);
    }
}

/*
 * Enters the hub, waits for its daily reward request and a settling second, then taps the video
 * button twice. After each tap it waits up to 30 ticks of 100 ms for app.core.GameState.turnCount
 * to move past its value from before the tap.
 */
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
import v01.MD.game.GameState;

/** The world map's video button shows a rewarded ad whose reward (blue gems) reaches the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardedAdTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void eachWatchedAdGrantsBlueGemsAndTheNextNetworkIsLoadedInTurn() throws Exception {
        game = Start.launch();
        ShopTest.enterHub(game);
        Object gameThread = MDActivity.engine.getGameThread();
        for (int i = 0; i < 100 && !game.server.requestLog().contains("daily_reward/daily_reward.php"); i++) {
            game.run(100);
        }
        game.run(1000);
        for (int shown = 0; shown < 2; shown++) {
            int gems = GameState.blueGems.getValue();
            // Fully qualified: the imported GameState holds the gems, while the turn counter lives
            // in the other one.
            int turn = app.core.GameState.turnCount;
            game.tap(320, 50); // the video button
            for (int i = 0; i < 30 && app.core.GameState.turnCount == turn; i++) {
                game.run(100);
            }
            int gained = GameState.blueGems.getValue() - gems;
            // Any gain from 11 to 44 inclusive passes; a second round that pays nothing fails
            // here.
            assertTrue("gained " + gained, gained >= 11 && gained <= 44);
            assertTrue(app.core.GameState.turnCount > turn);
        }
    }
}

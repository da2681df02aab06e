package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import host.Start;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;

/** The hub: a returning player's tap on the title's start button opens the hub on its world map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aReturningPlayersStartOpensTheWorldMap() throws Exception {
        game = Start.launch();
        game.run(2000);
        // As a save loaded past the first stage's results leaves it.
        GlobalState.startStage = TutorialStep.stage1_result_all_get1;
        game.tap(650, 420);
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof IntermissionScene); i++) {
            game.run(500);
        }
        game.run(1500);
        assertTrue(SceneManager.getCurrent() instanceof IntermissionScene);
        assertTrue(SceneManager.getLoadingScene().getCurrentScene() instanceof IntermissionScene2);
        // The world map takes taps: its first stage's sheet opens.
        game.tap(390, 270);
        game.run(1000);
        assertTrue(SceneManager.getResultView().getActiveLevel() != null);
    }
}

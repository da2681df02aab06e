package v01.MD.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stagelabel.StageMap;
import host.Start;
import v01.MD.MDActivity;

/**
 * Results: a won battle shows its results, whose get-all button takes the player back to the world
 * map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    private void runUntil(Class<? extends Scene> scene) {
        for (int i = 0; i < 30 && !scene.isInstance(SceneManager.getCurrent()); i++) {
            game.run(500);
        }
        game.run(1500);
    }

    @Test
    public void aWonBattleReturnsThroughItsResultsToTheHub() throws Exception {
        game = Start.launch();
        game.run(1500);
        SceneManager.setScene(new BattleScene(0, 0));
        runUntil(BattleScene.class);
        synchronized (MDActivity.engine.getGameThread()) {
            // As when the last wave has been cleared.
            SceneManager.getGameScene().battleState = BattleScene.STATE_WON;
        }
        runUntil(StageScene2.class);
        assertTrue(SceneManager.getCurrent() instanceof StageScene2);
        assertTrue(StageMap.getNode(0).isNormalCleared());
        // The get-all button, then its dialog's OK.
        game.tap(128, 386);
        game.run(1500);
        game.tap(320, 396);
        runUntil(IntermissionScene.class);
        assertTrue(SceneManager.getCurrent() instanceof IntermissionScene);
        // The world map plays the cleared node's animation, then takes taps again.
        game.run(4000);
        game.tap(390, 270);
        game.run(1000);
        assertNotNull(SceneManager.getResultView().getActiveLevel());
    }
}

package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapBattle;
import host.Start;

/**
 * A new player's start: the title's start button leads through NewGameScene to the first stage's
 * battle, a BattleScene as the battle code recognises it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theStartButtonLeadsToTheFirstStagesBattle() throws Exception {
        game = Start.launch();
        game.run(2000);
        game.tap(650, 420);
        // The scene is null while one scene hands on to the next.
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(500);
        }
        assertTrue(SceneManager.isGameScene());
        assertEquals(0, MapBattle.mapNo);
        assertEquals(0, MapBattle.mode);
    }
}

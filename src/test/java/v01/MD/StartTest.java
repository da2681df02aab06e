package v01.MD;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.draw.TextureManager;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/** The start: MDActivity launched as Android would brings the game to its title screen, drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void reachesTheTitleSceneAndDrawsFrames() throws Exception {
        game = Start.launch();
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof TitleScene); i++) {
            game.run(500);
        }
        game.run(1000);
        assertTrue(SceneManager.getCurrent() instanceof TitleScene);
        assertTrue(game.glThread.frames.get() > 10);
        assertTrue(TextureManager.getTexture(R.drawable.title).loaded);
    }
}

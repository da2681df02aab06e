package v01.MD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GlThreadStandIn;
import host.Start;
import v01.MD.draw.TextureManager;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/**
 * The start: MDActivity launched as Android would brings the game to its title screen, drawn; the
 * player may then leave and come back, and leave again before the surface is made anew.
 */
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
        // Left and come back to: the game thread waits for the surface, which the GL thread
        // stand-in makes only once, as a device's would after its own onResume.
        Thread loop = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Gamehoshino")) {
                loop = thread;
            }
        }
        game.controller.pause().resume();
        for (int i = 0; i < 200 && !waitsForSurface(loop); i++) {
            game.run(50);
        }
        assertTrue(waitsForSurface(loop));
        // Left again at once: the pause returns. Else, after a bound, the surface comes back and
        // ends the wait.
        AtomicBoolean stalled = new AtomicBoolean();
        Thread bound = new Thread(() -> {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e) {
                return;
            }
            stalled.set(true);
            MDActivity.renderer.onSurfaceCreated(GlThreadStandIn.newGl(), null);
        });
        bound.start();
        game.controller.pause();
        bound.interrupt();
        assertFalse(stalled.get());
    }

    private static boolean waitsForSurface(Thread loop) {
        if (loop.getState() != Thread.State.WAITING) {
            return false;
        }
        for (StackTraceElement frame : loop.getStackTrace()) {
            if (frame.getMethodName().equals("waitForSurface")) {
                return true;
            }
        }
        return false;
    }
}

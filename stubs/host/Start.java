// Stand-in for the Android device that runs the game (see the class comment).
package host;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.GlobalState;
import gameserver.GameServerStandIn;
import v01.MD.MDActivity;
import v01.MD.api.MdConnection;

/**
 * Stand-in for the Android device: Robolectric is the host. It starts the game server stand-in on
 * this machine, launches MDActivity the way Android would (application, activity created, started
 * and resumed, storage permission granted), plays the GL thread with {@link GlThreadStandIn}, and
 * hands a player's taps to the activity: lines "x y" in screen pixels from standard input, each
 * dispatched as a touch down then up after the game has run about a second since the last, and
 * lines "x1 y1 x2 y2" as a drag from the first point to the second. It
 * ends at end of input or when the activity finishes.
 */
public final class Start {
    /** The display size that Robolectric's default device reports, landscape. */
    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The launched game: its activity, GL thread and server. */
    public static final class Game {
        public final ActivityController<MDActivity> controller;
        public final MDActivity activity;
        public final GlThreadStandIn glThread;
        public final GameServerStandIn server;

        Game(ActivityController<MDActivity> controller, GlThreadStandIn glThread, GameServerStandIn server) {
            this.controller = controller;
            this.activity = controller.get();
            this.glThread = glThread;
            this.server = server;
        }

        /**
         * Lets the game run for about the given game time, with the main looper serving it: at least
         * that real time and as many of the game thread's update steps (16 ms each) as it holds,
         * so a loaded machine waits longer; at most ten times that real time.
         */
        public void run(long millis) {
            long end = System.nanoTime() + millis * 1000000L;
            long bound = System.nanoTime() + millis * 10000000L;
            int steps = GlobalState.frameCount + (int) (millis / 16);
            do {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } while (System.nanoTime() < end || (GlobalState.frameCount - steps < 0 && System.nanoTime() < bound));
        }

        /** A finger's tap at screen pixels x, y: down, then up. */
        public void tap(float x, float y) {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            activity.dispatchTouchEvent(down);
            run(150);
            MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
            activity.dispatchTouchEvent(up);
        }

        /** A finger's drag from x1, y1 to x2, y2 in screen pixels: down, ten moves, up. */
        public void swipe(float x1, float y1, float x2, float y2) {
            long now = SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
            run(100);
            for (int i = 1; i <= 10; i++) {
                float x = x1 + (x2 - x1) * i / 10, y = y1 + (y2 - y1) * i / 10;
                activity.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
                run(50);
            }
            activity.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
        }

        public void stop() throws InterruptedException {
            glThread.stop();
            server.stop();
        }
    }

    /** Starts the server stand-in and the game, with the storage permission granted. */
    public static Game launch() throws Exception {
        GameServerStandIn server = GameServerStandIn.start();
        MdConnection.serverAddress = server.address();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sound files play as hour-long silent media (no decoder here). Robolectric's
        // media shadow posts a looping track's next loop twice at each loop, so the pending events
        // of a short looping track double each loop and soon hold up the main looper for good.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ActivityController<MDActivity> controller = Robolectric.buildActivity(MDActivity.class).setup();
        GlThreadStandIn glThread = new GlThreadStandIn(MDActivity.renderer, WIDTH, HEIGHT);
        glThread.start();
        return new Game(controller, glThread, server);
    }

    /** Runs the game under Robolectric, reading taps from standard input. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w960dp-h540dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Device {
        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
            Game game = launch();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            game.run(1000);
            String line;
            while (!game.activity.isFinishing() && (line = in.readLine()) != null) {
                String[] xy = line.trim().split("\\s+");
                if (xy.length < 2) {
                    continue;
                }
                if (xy.length >= 4) {
                    game.swipe(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]), Float.parseFloat(xy[3]));
                } else {
                    game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                }
                game.run(1000);
            }
            game.stop();
        }
    }
}

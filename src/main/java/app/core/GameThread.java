/*
 * Runs the game-update loop on its own thread, in lockstep with GameRenderer. Each pass waits
 * until the renderer is ready, then updates the scene and messages while holding this object's
 * lock and saves if a save is pending. It then sets frameDone and notifies the renderer, which
 * draws and clears the flag. After that it sleeps to fill out about 16 ms, blocks while paused,
 * and waits for the surface again. pauseGame and resumeGame switch the pause flag under pauseLock
 * and pause or resume the music.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;

import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.util.DebugLog;
import v01.MD.game.sound.SoundManager;

public final class GameThread implements Runnable {

    private GameRenderer renderer;
    private boolean stopRequested;
    private boolean paused = false;
    int debugCounter = 0;
    /**
     * The handshake with the renderer: set here under the renderer's monitor after each update,
     * and cleared by onDrawFrame after drawing.
     */
    public boolean frameDone;
    /**
     * A separate lock for pausing, so that pause and resume do not contend with the renderer's
     * monitor.
     */
    private Object pauseLock;
    public Handler handler;
    private long totalFrameTime;
    private int frameCountSinceReport;

    public GameThread(GameRenderer renderer, Handler handler) {
        this.renderer = renderer;
        pauseLock = new Object();
        stopRequested = false;
        paused = false;
        frameDone = false;
        this.handler = handler;
    }

    /**
     * Interrupts are swallowed and the wait continues until the renderer reports a surface.
     */
    private void waitForSurface() {
        synchronized (renderer) {
            while (!renderer.isSurfaceReady()) {
                try {
                    renderer.wait();
                } catch (InterruptedException e) {}
            }
        }
    }

    @Override
    public final void run() {
        waitForSurface();
        stopRequested = false;
        do {
            if (stopRequested)
                return;
            synchronized (renderer) {
                while (!renderer.isReady())
                    try {
                        renderer.wait();
                    } catch (InterruptedException e) { }
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            // The same lock the renderer holds while queueing sprites, so the scene is never
            // updated while it is being read for drawing.
            synchronized (this) {
                SceneManager.update();
                MessageQueue.updateMessages();
                if (GameState.needSave) {
                    SaveData.save();
                    GameState.needSave = false;
                    DebugLog.log("NeedSave saveeeeeeeeeeeeeeeeeeeeeeeeeee");
                }
                GlobalState.frameCount += 1;
            }
            synchronized (renderer) {
                frameDone = true;
                // Wakes the renderer waiting in onDrawFrame for frameDone.
                renderer.notify();
            }
            final long elapsed = SystemClock.uptimeMillis() - uptimeMillis;
            totalFrameTime += elapsed;
            frameCountSinceReport += 1;
            float f = totalFrameTime;
            // The report is based on accumulated update time, not wall time; for example, 3010 ms
            // over 200 passes logs an average of 15.
            if (f > 3000F) {
                DebugLog.log("Game Profile", (new StringBuilder()).append("Average: ").append(totalFrameTime / frameCountSinceReport).toString());
                totalFrameTime = 0L;
                frameCountSinceReport = 0;
            }
            // Cap the update loop at roughly 60 steps per second
            if (elapsed < 16L)
                try {
                    // An update that takes 5 ms sleeps 11 ms; one that takes 16 ms or more does
                    // not sleep.
                    Thread.sleep(16L - elapsed);
                } catch (InterruptedException e) { }
            Object obj = pauseLock;
            synchronized (obj) {
                // A pause takes effect here, at the end of a pass, so the update already under way
                // still completes.
                if (paused) {
                    while (paused)
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) { }
                }
            }
            waitForSurface();
        } while (true);
    }

    public final void pauseGame() {
        synchronized (pauseLock) {
            DebugLog.log("GameThreadHoshino", "pauseGame");
            SoundManager.pauseMusic();
            paused = true;
        }
    }

    public final void resumeGame()
    {
        DebugLog.log("GameThreadHoshino", "onResume");
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
            SoundManager.resumeMusic();
        }
    }
}

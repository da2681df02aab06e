/*
 * Sets up the game for one activity. init fills GlobalState with the screen sizes, scale factors,
 * random generators and shared pools, and builds the renderer and the game-loop runnable. On the
 * first init in the process it also creates the pools, loads textures and opens the title scene.
 * The first call to start runs the loop on its own thread, and later calls resume it. The
 * lifecycle hooks pass pause, resume, touch events and size changes on to the loop and the
 * renderer, so init must run before any of them.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import v01.MD.MDActivity;
import v01.MD.actor.ActorPool;
import v01.MD.actor.UnitManager;
import v01.MD.actor.UnitPool;
import v01.MD.api.MdConnection;
import v01.MD.draw.DrawManager;
import v01.MD.draw.TextureManager;
import v01.MD.input.HitBoxPool;
import v01.MD.input.TouchInput;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import v01.MD.util.DebugLog;
import app.util.MersenneTwister;
import v01.MD.pool.Vector2Pool;
import v01.MD.pool.TextLabelPool;
import v01.MD.pool.BitmapLabelPool;
import v01.MD.pool.ColorPool;
import v01.MD.pool.DamageEffectPool;
import v01.MD.pool.GoldPopupPool;
import v01.MD.pool.PointPool;
import v01.MD.core.Settings;

public class GameBootstrap
{

    private Thread thread;
    private boolean started = false;
    /**
     * Static, so it outlives this instance: a later GameBootstrap in the same process skips
     * recreating the pools, textures and title scene.
     */
    private static boolean initialized = false;
    /**
     * Per-instance guard that makes repeated init calls on this object do nothing.
     */
    private boolean bootstrapped = false;
    private GameRenderer renderer;
    private GameThread gameThread;

    public GameBootstrap()
    {
        System.gc();
    }

    /**
     * i and j are the raw surface width and height.
     */
    public final void init(Context context, int i, int j, Handler handler)
    {
        if (!bootstrapped)
        {
            Log.v("bootstrap", "start");
            GlobalState.rawWidth = i;
            GlobalState.rawHeight = j;
            GlobalState.screenWidth = i;
            GlobalState.screenHeight = j;
            // Portrait forces a 540x960 logical screen while the design size stays 960x540, giving
            // scale factors of 0.5625 and about 1.78.
            if(Settings.portrait) {
            	GlobalState.screenWidth = 540;
            	GlobalState.screenHeight = 960;
            }
            GlobalState.designWidth = 960F;
            GlobalState.designHeight = 540F;
            // The scale is the screen size over the design size; a 1920x1080 screen gives 2.0 on
            // both axes.
            GlobalState.scaleX = GlobalState.screenWidth / 960F;
            GlobalState.scaleY = GlobalState.screenHeight / 540F;
            GlobalState.activity = (MDActivity) context;
            // Both generators are seeded from the truncated clock, and the second seed is one
            // higher so the two do not produce the same sequence.
            GlobalState.randomGenerator = new MersenneTwister((int) System.currentTimeMillis());
            GlobalState.secondRandom = new MersenneTwister((int) System.currentTimeMillis() + 1);
            GlobalState.statsTracker = new MdConnection();
            GlobalState.initStateSystems();
            MapBattle.createTileRects();
            TouchInput.init();
            DrawManager.init();
            renderer = new GameRenderer(this);
            gameThread = new GameThread(renderer, handler);
            // Shared managers are created only once per process
            if (!initialized)
            {
                GlobalState.unlockManager = new Vector2Pool();
                GlobalState.saveManager = new PointPool();
                GlobalState.achievementManager = new UnitPool();
                GlobalState.itemManager = new ActorPool();
                GlobalState.mapManager = new HitBoxPool();
                GlobalState.scoreManager = new ColorPool();
                // Only one of cameraManager and stageManager is created, depending on
                // Settings.useTimedEffects; the other stays null.
                if (!Settings.useTimedEffects) {
                	GlobalState.cameraManager = new DamageEffectPool();
                } else {
                	GlobalState.stageManager = new GoldPopupPool();
                }
                GlobalState.soundManager = new BitmapLabelPool();
                GlobalState.musicManager = new TextLabelPool();
                GlobalState.cardManager = new v01.MD.pool.UnitPool();
                GlobalState.playerManager = new v01.MD.pool.PathPool();
                GlobalState.enemyManager = new v01.MD.pool.UnitStatePool();
                GlobalState.bulletManager = new v01.MD.pool.TimedEntryPool();
                TextureManager.init();
                UnitManager.initLists();
                SceneManager.setScene(new TitleScene(), 0, 60);
                initialized = true;
            }
            bootstrapped = true;
            Log.v("bootstrap", "end");
        }
    }

    /**
     * Unlike init, this applies no portrait override; the screen size is always taken as given.
     */
    public static void setScreenSize(int i, int j) {
        GlobalState.rawWidth = i;
        GlobalState.rawHeight = j;
        GlobalState.screenWidth = i;
        GlobalState.screenHeight = j;
        GlobalState.designWidth = 960F;
        GlobalState.designHeight = 540F;
        GlobalState.scaleX = GlobalState.screenWidth / 960F;
        GlobalState.scaleY = GlobalState.screenHeight / 540F;
    }

    /**
     * The first call creates and starts the loop thread; each later call only resumes the existing
     * loop.
     */
    public final void start()
    {
        if(!started)
        {
            assert thread == null;
            Runtime.getRuntime().gc();
            DebugLog.log("GameHoshino", "Start!");
            thread = new Thread(gameThread);
            thread.setName("Gamehoshino");
            thread.start();
            started = true;
        } else
        {
            gameThread.resumeGame();
            return;
        }
    }

    public static void onSurfaceReady() {
        DebugLog.log("GameHoshino", "Surface Ready");
    }

    public static void onSurfaceLostStatic() {
        DebugLog.log("Gamehoshino", "Surface Lost");
        System.gc();
    }

    public static void onSurfaceCreated() {
        DebugLog.log("Gamehoshino", "Surface Created");
    }

    public final GameRenderer getEngineCore() {
        return renderer;
    }

    /**
     * Passes the event to TouchInput's queue instead of handling it on the calling thread.
     */
    public static void onTouchEvent(MotionEvent event) {
        TouchInput.enqueue(event);
    }

    public final GameThread getGameThread() {
        return gameThread;
    }

    /**
     * The loop is paused before the renderer marks itself loading and releases its textures.
     */
    public final void onPause()
    {
        DebugLog.log("Gamehoshino", "onPause");
        gameThread.pauseGame();
        renderer.pause();
    }

    public final void refreshScreenSize() {
        renderer.updateScreenSize();
    }

    public final void onResume() {
        DebugLog.log("Gamehoshino", "onResume");
        gameThread.resumeGame();
    }
}

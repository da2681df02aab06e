/*
 * Holds process-wide shared references and settings as static fields: the activity, the GL handle,
 * the random generators, screen and design sizes with their scale factors, the object pools,
 * preferences and feature flags. GameBootstrap fills most of them during init, and GameRenderer
 * refreshes gl on each callback; fields set nowhere here keep their defaults. putIntPref and
 * getIntPref wrap SharedPreferences and need prefs to be assigned first.
 */
package app.core;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import javax.microedition.khronos.opengles.GL10;

import v01.MD.MDActivity;
import v01.MD.actor.ActorPool;
import v01.MD.actor.UnitPool;
import v01.MD.api.MdConnection;
import v01.MD.input.HitBoxPool;
import v01.MD.mission.MissionManager;
import app.util.CheckedEncryptedInt;
import app.util.MersenneTwister;
import v01.MD.ad.hikitugi.HikitugiManager;
import v01.MD.pool.UnitStatePool;
import v01.MD.pool.Vector2Pool;
import v01.MD.pool.TextLabelPool;
import v01.MD.pool.BitmapLabelPool;
import v01.MD.pool.ColorPool;
import v01.MD.pool.DamageEffectPool;
import v01.MD.pool.GoldPopupPool;
import v01.MD.pool.PathPool;
import v01.MD.pool.PointPool;
import v01.MD.pool.TimedEntryPool;
import v01.MD.ad.tutorial.TutorialManager;

public final class GlobalState {
    public static PackageInfo packageInfo;
    public static SharedPreferences prefs;
    public static MissionManager billingClient;
    public static MDActivity activity;
    public static GL10 gl;
    public static MersenneTwister randomGenerator;
    public static MersenneTwister secondRandom;
    public static BitmapLabelPool soundManager;
    public static TextLabelPool musicManager;
    public static boolean pendingReset;
    public static boolean soundEnabled;
    public static boolean touchEnabled;
    /**
     * The screen size divided by the design size; a 1280-wide screen gives 1280/960, about 1.33.
     */
    public static float scaleX;
    public static float scaleY;
    public static float screenWidth;
    public static float screenHeight;
    public static float designWidth;
    public static float designHeight;
    public static float rawWidth;
    public static float rawHeight;
    public static TutorialManager saveData;
    public static HikitugiManager fontManager;
    /**
     * Incremented once per game-loop pass by GameThread.
     */
    public static int frameCount;
    public static MdConnection statsTracker;
    public static long frameIntervalMs = 1000L;

    public static boolean fullscreen = false;
    public static String buildMode = "debug";
    public static boolean adsEnabled = false;

    public static TutorialManager.TutorialStep startStage = TutorialManager.TutorialStep.stage1_employ1;
    public static int maxTextureWidth = 2048;
    public static int maxTextureHeight = 2048;
    public static int atlasWidth = 2048;
    public static int atlasHeight = 2048;
    public static boolean debugFlag = false;
    public static boolean showFps = false;
    public static boolean cheatsEnabled = false;
    /** Set while input must not reach the scene (the back and menu keys are ignored). */
    public static boolean inputLocked = false;
    /** Set while equipping is not allowed. */
    public static boolean equipLocked = false;
    /** Set when the save files must not be written. */
    public static boolean readOnly = false;
    /** Data transfer state: a reset is under way, data loaded, data synced. */
    public static boolean isResetMode = false;
    public static boolean loadFlag = false;
    public static boolean syncFlag = false;

    public static void putIntPref(String s, int i)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(s, i);
        // commit writes on the calling thread and blocks until done; its success result is
        // ignored.
        editor.commit();
    }

    public static int getIntPref(String s)
    {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // key.
        return prefs.getInt(s, -1);
    }

    /**
     * Called on every init, so each call replaces both tables with new empty ones.
     */
    public static void initStateSystems() {
    	GameState.primaryTable = new CheckedEncryptedInt();
    	GameState.secondaryTable = new CheckedEncryptedInt();
    }

    public static Vector2Pool unlockManager;
    public static PointPool saveManager;
    public static UnitPool achievementManager;
    public static ActorPool itemManager;
    public static HitBoxPool mapManager;
    public static v01.MD.pool.UnitPool cardManager;
    public static PathPool playerManager;
    public static UnitStatePool enemyManager;
    public static TimedEntryPool bulletManager;
    public static ColorPool scoreManager;
    /**
     * Only one of cameraManager and stageManager is assigned, depending on
     * Settings.useTimedEffects.
     */
    public static DamageEffectPool cameraManager;
    public static GoldPopupPool stageManager;
}

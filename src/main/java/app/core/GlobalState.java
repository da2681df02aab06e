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
import v01.MD.util.pool.AObjectPool;
import v01.MD.util.pool.AkPool;
import v01.MD.util.pool.C2ObjectPool;
import v01.MD.util.pool.DrawLPool;
import v01.MD.util.pool.DrawMPool;
import v01.MD.util.pool.DrawQPool;
import v01.MD.util.pool.KObjectPool;
import v01.MD.util.pool.LObjectPool;
import v01.MD.pool.PathPool;
import v01.MD.pool.PointPool;
import v01.MD.util.pool.QObjectPool;
import v01.MD.ad.tutorial.TutorialManager;

/**
 * Process-wide static handles set during bootstrap and surface creation.
 */
public final class GlobalState {
    public static PackageInfo packageInfo;
    public static SharedPreferences prefs;
    public static MissionManager billingClient;
    public static MDActivity activity;
    public static GL10 gl;
    public static MersenneTwister randomGenerator;
    public static MersenneTwister secondRandom;
    public static DrawMPool soundManager;
    public static DrawLPool musicManager;
    public static boolean pendingReset;
    public static boolean soundEnabled;
    public static boolean touchEnabled;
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
    public static int fpsLimit;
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

    public static void putIntPref(String s, int i)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(s, i);
        // commit writes synchronously and its boolean result is ignored.
        editor.commit();
    }

    public static int getIntPref(String s)
    {
        // A missing key returns -1, which cannot be told apart from a stored -1. prefs must be set
        // first.
        return prefs.getInt(s, -1);
    }

    public static void initStateSystems() {
    	// Every init replaces both tables with fresh instances.
    	GameState.primaryTable = new CheckedEncryptedInt();
    	GameState.secondaryTable = new CheckedEncryptedInt();
    }

    public static AkPool unlockManager;
    public static PointPool saveManager;
    public static UnitPool achievementManager;
    public static ActorPool itemManager;
    public static HitBoxPool mapManager;
    public static AObjectPool cardManager;
    public static PathPool playerManager;
    public static C2ObjectPool enemyManager;
    public static QObjectPool bulletManager;
    public static DrawQPool scoreManager;
    public static KObjectPool cameraManager;
    public static LObjectPool stageManager;
}

/*
 * Holds process-wide game counters and flags as static fields, with slot values and tables kept in
 * EncryptedInt and CheckedEncryptedInt wrappers. Code reads and writes the fields directly and
 * never creates an instance. primaryTable and secondaryTable stay null until
 * GlobalState.initStateSystems runs during bootstrap. The game loop polls needSave, saves, and
 * clears it.
 */
package app.core;

import java.util.ArrayList;

import app.util.CheckedEncryptedInt;
import app.util.EncryptedInt;

public final class GameState {
    public static int busyCount = 0;
    public static int pendingCount = 0;
    public static int activeCount = 0;
    public static long elapsedFrames = 0L;
    public static long lastTime;
    public static long startTime;
    public static long totalTime;
    public static EncryptedInt playerSlot = new EncryptedInt(0);
    public static EncryptedInt enemySlot = new EncryptedInt(0);
    public static EncryptedInt bulletSlot = new EncryptedInt(0);
    public static EncryptedInt itemSlot = new EncryptedInt(0);
    public static EncryptedInt effectSlot = new EncryptedInt(0);
    public static EncryptedInt bossSlot = new EncryptedInt(0);
    /**
     * Starts at -1, like selectedIndex, while all the other slots start at 0.
     */
    public static EncryptedInt selectedSlot = new EncryptedInt(-1);
    public static int selectedIndex = -1;
    public static boolean isPaused = false;
    public static boolean isDebugMode = false;
    public static CheckedEncryptedInt primaryTable;
    public static CheckedEncryptedInt secondaryTable;
    public static CheckedEncryptedInt globalCounters = new CheckedEncryptedInt();
    public static ArrayList<String> logLines = new ArrayList<>();
    public static int speed = 1;
    public static int multiplier = 1;
    public static int score = 0;
    public static int combo = 0;
    public static int lives = 0;
    public static int level = 0;
    public static EncryptedInt healthPool = new EncryptedInt();
    public static CheckedEncryptedInt resources = new CheckedEncryptedInt();
    public static int stageIndex = 0;
    public static int turnCount = 0;
    /**
     * Polled once per loop pass by GameThread, which calls SaveData.save and resets the flag to
     * false.
     */
    public static boolean needSave = false;
    /** The page the level paper list was left on. */
    public static int paperIndex = 0;

    /**
     * Idle means no busy work is counted; any nonzero busyCount, including a negative one, reports
     * busy.
     */
    public static boolean isIdle()
    {
        return busyCount == 0;
    }
}

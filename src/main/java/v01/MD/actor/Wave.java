package v01.MD.actor;

import java.util.ArrayList;

import app.util.Vector2;

/**
 * Groups a set of {@link SpawnPoint} entries into one step of a
 * {@link MovePattern}.
 */
public final class Wave {

    public int kind;

    public int level;

    public float interval;

    public ArrayList<SpawnPoint> entries;

    public float delay;

    public int count;

    public int group;

    public Vector2 targetA;
    public Vector2 targetB;

    public boolean done;

    public float timer = 0.0f;

    public float speed = 1.0f;

    public boolean paused = false;

    /**
     * Leaves entries null and kind, level, delay and interval at zero. Only the other constructors
     * create an entries list.
     */
    public Wave() {}

    /**
     * Constructor with level 4, delay 1 and interval 0.5.
     */
    public Wave(int k) {
        // The single-argument form uses interval 0.5, where the other constructors use 1.
        init(k, 4, 1.0f, 0.5f, new ArrayList<>());
    }

    /**
     * @param k     wave kind
     * @param lvl   level / variant
     */
    public Wave(int k, int lvl) {
        init(k, lvl, 1.0f, 1.0f, new ArrayList<>());
    }

    /**
     * @param k     wave kind
     * @param lvl   level / variant
     * @param del   delay
     */
    public Wave(int k, int lvl, float del) {
        init(k, lvl, del, 1.0f, new ArrayList<>());
    }

    /**
     * Resets count, done, timer and speed; group, targetA, targetB and paused are not touched.
     */
    private void init(int k, int lvl, float del, float intv, ArrayList<SpawnPoint> pts) {
        this.kind     = k;
        this.level    = lvl;
        this.entries  = pts;
        this.interval = intv;
        this.delay    = del;
        this.count    = 0;
        this.done     = false;
        this.timer    = 0.0f;
        this.speed    = 1.0f;
    }
}

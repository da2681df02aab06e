package v01.MD.actor;

/**
 * A single entry of a {@link Wave}: position, angle, kind and loop flag.
 */
public final class SpawnPoint {

    public float x;
    public float y;

    public float angle;

    public int kind;

    public boolean loop;

    public boolean reversed = false;

    /** Current scale multiplier. */
    public float scale = 1.0f;

    /** Base scale. */
    public float baseScale = 1.0f;

    /**
     * Always loops. The boolean overload is the only one that can turn looping off, and it sets
     * kind to 0.
     */
    public SpawnPoint(float xPos, float yPos, float dir, int type) {
        init(xPos, yPos, dir, type, true);
    }

    public SpawnPoint(float xPos, float yPos, float dir, boolean repeat) {
        init(xPos, yPos, dir, 0, repeat);
    }

    private void init(float xPos, float yPos, float dir, int type, boolean repeat) {
        this.x     = xPos;
        this.y     = yPos;
        this.angle = dir;
        this.kind  = type;
        this.loop  = repeat;
    }

    /**
     * Sets both values, so baseScale follows every call.
     */
    public final void setScale(float s) {
        this.scale     = s;
        this.baseScale = s;
    }
}

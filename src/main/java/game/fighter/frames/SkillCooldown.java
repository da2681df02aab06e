package game.fighter.frames;

/** A unit's wait, in battle ticks, before its skill can be used again. */
public final class SkillCooldown {
    private int ticks;

    /** Ticks left; 0 when the skill is ready. */
    public final int remaining() {
        return ticks;
    }

    public final void add(int amount) {
        ticks += amount;
    }

    /** The wait is set to the given number of ticks, whatever was left of it. */
    public final void set(int amount) {
        ticks = amount;
    }

    /** One battle tick passes. */
    public final void tick() {
        if (ticks > 0) {
            ticks--;
        }
    }

    /** A new battle starts with the skill ready. */
    public final void reset() {
        ticks = 0;
    }
}

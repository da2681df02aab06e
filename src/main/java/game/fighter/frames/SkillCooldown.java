package game.fighter.frames;

/**
 * A unit's wait, in battle ticks, before its skill can be used again. It is the unit's
 * damageTaken: applyDamage sets it less the unit's cooldown reduction, the cooldown overlay draws
 * it, and a kill takes equip bonus 42 off it.
 */
public final class SkillCooldown {
    private final Unit unit;

    SkillCooldown(Unit unit) {
        this.unit = unit;
    }

    /** Ticks left; 0 or less when the skill is ready. */
    public final int remaining() {
        return unit.damageTaken.getValue();
    }

    public final void add(int amount) {
        unit.damageTaken.addValue(amount);
    }

    /** The wait is set to the given number of ticks, whatever was left of it. */
    public final void set(int amount) {
        unit.damageTaken.setValue(amount);
    }

    /** One battle tick passes. */
    public final void tick() {
        if (remaining() > 0) {
            unit.damageTaken.addValue(-1);
        }
    }

    /** A new battle starts with the skill ready. */
    public final void reset() {
        unit.damageTaken.setValue(0);
    }
}

/*
 * Mutable per-unit battle record holding flags, a source and a target Actor, counters, a
 * multiplier starting at 1.0 and its own TimedEntryList.
 */
package battle.effects;

import v01.MD.actor.Actor;
import v01.MD.battle.TimedEntryList;

public final class UnitState {
    public boolean enabled = false;
    public boolean locked = false;
    public EffectSpec effectSpec;
    public Actor actor;
    public Actor target;
    public int count = 0;
    public int total = 0;
    public float multiplier = 1.0f;
    public int index;
    public int step;
    public TimedEntryList timers = new TimedEntryList();
    public int id;
    /**
     * Shared by all instances; row 0 has six entries but row 1 only one, so levelTable[1] accepts
     * index 0 alone.
     */
    public static int[][] levelTable = {
            {
                    2, 4, 6, 8, 10, 12
            },
            {
                    0
            }
    };
    public int slot;
    public int row;
    public boolean ready;
    public int level;
}

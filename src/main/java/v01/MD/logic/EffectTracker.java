package v01.MD.logic;

import v01.MD.battle.TimedEntryList;

/** Ages and frees the timed hit entries of an effect actor's UnitInfo (its hitList and hitLog). */
public final class EffectTracker {
    private final TimedEntryList[] lists;

    public EffectTracker(TimedEntryList... lists) {
        this.lists = lists;
    }

    /** One tick: every entry loses one tick and the expired ones go back to their pool. */
    public final void update() {
        for (TimedEntryList list : this.lists) {
            list.tickAndExpire();
        }
    }

    /** Hands every entry back to its pool; called when the info itself is given back. */
    public final void release() {
        for (TimedEntryList list : this.lists) {
            list.clearAll();
        }
    }
}

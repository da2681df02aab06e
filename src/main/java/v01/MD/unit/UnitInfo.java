package v01.MD.unit;

import battle.effects.EffectSpec;
import v01.MD.actor.Actor;
import v01.MD.battle.TimedEntryList;
import v01.MD.logic.EffectTracker;

/**
 * What a projectile or effect actor (Actor.info) links to: who fired it, at whom, with which
 * effect spec, plus the counters its behaviour states keep while it flies. Taken from and given
 * back to GlobalState.enemyManager.
 */
public final class UnitInfo {
    public Actor owner;
    public int ownerSerial;
    public Actor source;
    public int sourceSerial;
    public Actor target;
    public int targetSerial;
    public boolean targetLost;
    /** An actor whose position this one follows until the linked actor goes inactive. */
    public Actor linkedActor;
    public boolean detached;

    public EffectSpec spec;
    /** The draw slot in the actor's view. */
    public int drawIndex;

    /** Flight time in ticks. */
    public int duration;
    public int delay;
    public int tick;
    public int ticks;
    public int step;
    public int state;
    public int phase;
    public boolean started;
    public float level;
    /** Pool bookkeeping, cleared by UnitStatePool when the info is handed out again. */
    public int id;
    public boolean active;
    public boolean locked;
    public int lane = -1;
    public int slot = -1;

    public final TimedEntryList hitList = new TimedEntryList();
    public final TimedEntryList hitLog = new TimedEntryList();
    /** Ages (ShockwaveAttack) and frees (UnitManager.releaseSprites) the two lists above. */
    public final EffectTracker effects = new EffectTracker(hitList, hitLog);
    public float hitOption;
    public float damageScale;
    public boolean piercing;
    public int pierceCount;
    public int maxPierce;
    public int hitCount;
}

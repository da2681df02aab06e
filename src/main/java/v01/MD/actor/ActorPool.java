/*
 * Recycles Actor objects through ObjectPool, created with 256. obtain goes through fill, which
 * resets the actor, gives it the shared default UnitState and a new serial, and records the lowest
 * free count seen.
 */
package v01.MD.actor;

import app.core.GlobalState;
import v01.MD.pool.ObjectPool;
import v01.MD.enemy.UnitState;

public final class ActorPool
extends ObjectPool {
    private static UnitState defaultWorld = new UnitState();
    /**
     * Grows by one for each actor handed out and is never reset here.
     */
    public static int nextSerial = 0;

    @Override
    public final Object create() {
        return new Actor();
    }

    @Override
    public final Object obtain() {
        return this.fill();
    }

    public ActorPool() {
        super(256);
    }

    public final Actor fill() {
        Actor actor = (Actor)super.obtain();
        // super.obtain may return null, and in that case only the free count check runs.
        if (actor != null) {
            actor.reset();
            actor.world = defaultWorld;
            actor.serial = nextSerial++;
        }
        // keep the lowest number of free pool entries seen so far
        if (GlobalState.maxTextureHeight > this.available()) {
            GlobalState.maxTextureHeight = this.available();
        }
        return actor;
    }
}

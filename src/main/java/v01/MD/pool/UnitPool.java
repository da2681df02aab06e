/*
 * Keeps 100 Unit objects preallocated in an ObjectPool, each built with the same fixed constructor
 * arguments.
 */
package v01.MD.pool;

import game.fighter.frames.Unit;

/**
 * Unit pooling.
 */
public final class UnitPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new Unit(-1, -1, -1, 1, 0.0);
    }

    public UnitPool()
    {
        super(100);
    }
}

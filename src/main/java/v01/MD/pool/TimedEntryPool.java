/*
 * Keeps 1024 TimedEntry objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import v01.MD.battle.TimedEntry;

/**
 * Timed entry pooling.
 */
public final class TimedEntryPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new TimedEntry();
    }

    public TimedEntryPool()
    {
        super(1024);
    }
}

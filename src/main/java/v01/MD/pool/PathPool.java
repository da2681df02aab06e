/*
 * Pools 500 UnitState objects; obtain is routed through obtainPathState, which calls reset on each
 * object taken.
 */
package v01.MD.pool;

import v01.MD.enemy.UnitState;

/**
 * Pooling for path states.
 */
public final class PathPool extends ObjectPool<UnitState>
{
    @Override
    public final UnitState create()
    {
        return new UnitState();
    }

    @Override
    public final UnitState obtain()
    {
        return obtainPathState();
    }

    public PathPool()
    {
        super(500);
    }

    public final UnitState obtainPathState()
    {
        UnitState pathStateChanging = (UnitState) super.obtain();
        // Null means the pool is empty, so reset is skipped and null is returned.
        if (pathStateChanging != null)
        {
            pathStateChanging.reset();
        }

        return pathStateChanging;
    }
}

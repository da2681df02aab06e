package v01.MD.pool;

import v01.MD.battle.enemy.PathState;

/**
 * Pooling for path states.
 */
public final class PathPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new PathState();
    }

    /**
     * Routes generic obtain through obtainPathState so every reused path is reset; returns null
     * when all 500 are out.
     */
    @Override
    public final Object obtain()
    {
        return obtainPathState();
    }

    public PathPool()
    {
        super(500);
    }

    public final PathState obtainPathState()
    {
        PathState pathStateChanging = (PathState) super.obtain();
        if (pathStateChanging != null)
        {
            pathStateChanging.reset();
        }

        return pathStateChanging;
    }
}

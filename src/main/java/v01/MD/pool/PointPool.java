/*
 * Keeps 40 Point objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import android.graphics.Point;

/**
 * Pooling of Point objects.
 */
public final class PointPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new Point();
    }

    public PointPool()
    {
        super(40);
    }
}

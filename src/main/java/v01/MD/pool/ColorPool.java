/*
 * Keeps 20 Color objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import app.text.draw.Color;

/**
 * Color pooling (for drawing).
 */
public final class ColorPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new Color();
    }

    public ColorPool()
    {
        super(20);
    }
}

/*
 * Keeps 1100 BitmapLabel objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import app.text.draw.BitmapLabel;

/**
 * Bitmap label pooling.
 */
public final class BitmapLabelPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new BitmapLabel();
    }

    public BitmapLabelPool()
    {
        super(1100);
    }
}

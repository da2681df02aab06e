/*
 * Keeps 400 TextLabel objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import app.text.draw.TextLabel;

/**
 * Text label pooling.
 */
public final class TextLabelPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new TextLabel();
    }

    public TextLabelPool()
    {
        super(400);
    }
}

/*
 * Pools 1500 Vector2 objects and records in GlobalState.atlasHeight the fewest free objects seen;
 * vectors are handed out without any reset.
 */
package v01.MD.pool;

import app.core.GlobalState;
import app.util.Vector2;

/**
 * Vector2 pooling.
 */
public final class Vector2Pool extends ObjectPool<Vector2>
{
    @Override
    public final Vector2 create()
    {
        return new Vector2();
    }

    @Override
    public final Vector2 obtain()
    {
        return obtainVector();
    }

    public Vector2Pool()
    {
        super(1500);
    }

    public final Vector2 obtainVector()
    {
        // remember the lowest number of free objects seen
        if (GlobalState.atlasHeight > super.available())
        {
            GlobalState.atlasHeight = super.available();
        }

        return (Vector2) super.obtain();
    }
}

package v01.MD.pool;

import app.text.draw.TextRenderer;

/**
 * Pooling for text renderers (for drawing).
 */
public final class TextRendererPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new TextRenderer();
    }

    /**
     * Fills 1100 renderers up front; obtain returns null once all are out, and objects come back
     * unreset.
     */
    public TextRendererPool()
    {
        super(1100);
    }
}

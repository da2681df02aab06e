/*
 * Keeps 500 GoldPopup objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import v01.MD.battle.GoldPopup;

/**
 * Gold popup effect pooling.
 */
public final class GoldPopupPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new GoldPopup();
    }

    public GoldPopupPool()
    {
        super(500);
    }
}

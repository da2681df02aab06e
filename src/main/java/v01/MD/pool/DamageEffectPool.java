/*
 * Keeps 500 DamageEffect objects preallocated in an ObjectPool, each made with the no-argument
 * constructor.
 */
package v01.MD.pool;

import v01.MD.battle.DamageEffect;

/**
 * Damage effect pooling.
 */
public final class DamageEffectPool extends ObjectPool
{
    @Override
    public final Object create()
    {
        return new DamageEffect();
    }

    public DamageEffectPool()
    {
        super(500);
    }
}

/*
 * Pool whose create makes a fresh HitBox; the base pool is built with 256.
 */
package v01.MD.input;

import v01.MD.pool.ObjectPool;

public final class HitBoxPool extends ObjectPool
{
	@Override
	public final Object create()
	{
		return new HitBox();
	}
	public HitBoxPool()
	{
		super(256);
	}
}

/*
 * Pools Actor objects. obtain is routed to fill, which resets a reused actor and gives it the next
 * serial number. fill also keeps the lowest available() count seen in GlobalState.maxTextureWidth.
 */
package v01.MD.actor;

import v01.MD.pool.ObjectPool;
import app.core.GlobalState;

public final class UnitPool extends ObjectPool<Actor>
{
  public static int instanceCount = 0;

  @Override
  public final Actor create() { return new Actor(); }

  @Override
  public final Actor obtain() {
    return fill();
  }

  public UnitPool()
  {
    super(1124);
  }

  public final Actor fill()
  {
    Actor unit = super.obtain();

    if (null != unit)
    {
      unit.reset();
    }

    // instanceCount is static, so serials increase across every UnitPool.
    unit.serial = instanceCount++;

    if (GlobalState.maxTextureWidth > this.available())
    {
      GlobalState.maxTextureWidth = this.available();
    }

    return unit;
  }
}

/*
 * Pools 1200 UnitInfo objects, resets each one's fields on obtain, and tracks in
 * GlobalState.atlasWidth the fewest free objects seen.
 */
package v01.MD.pool;

import v01.MD.unit.UnitInfo;
import app.core.GlobalState;

/**
 * Unit state pooling.
 */
public final class UnitStatePool extends ObjectPool<UnitInfo>
{
    @Override
    public final UnitInfo create()
    {
        return new UnitInfo();
    }

    @Override
    public final UnitInfo obtain()
    {
        return obtainUnitState();
    }

    public UnitStatePool()
    {
        super(1200);
    }

    public final UnitInfo obtainUnitState()
    {
        // Returns null when the pool is empty; otherwise id and level go to 0, the flags to false,
        // the references to null, and lane and slot to -1.
        UnitInfo unitStateChanging = (UnitInfo) super.obtain();

        if (unitStateChanging != null)
        {
            unitStateChanging.id = 0;
            unitStateChanging.active = false;
            unitStateChanging.locked = false;
            unitStateChanging.level = 0;
            unitStateChanging.target = null;
            unitStateChanging.lane = -1;
            unitStateChanging.owner = null;
            unitStateChanging.slot = -1;
        }

        // remember the lowest number of free objects seen
        if (GlobalState.atlasWidth > super.available())
        {
            GlobalState.atlasWidth = super.available();
        }

        return unitStateChanging;
    }
}

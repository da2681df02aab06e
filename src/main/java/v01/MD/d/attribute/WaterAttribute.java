/*
 * Water element: bound to Element.Water, with factors of 2.0 toward Fire and 0.5 toward Earth,
 * plus its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class WaterAttribute extends ElementBase
{
    public WaterAttribute()
    {
        owner = Element.Water;
    }

    @Override
    public final void init()
    {
        // Clearing first makes repeated init calls rebuild the map rather than extend it.
        relations.clear();
        relations.put(ElementRegistry.get(Element.Fire), 2.0F);
        relations.put(ElementRegistry.get(Element.Earth), 0.5F);
    }

    @Override
    public final int getIndex()
    {
      return R.drawable.att_water;
    }

    @Override
    public final String getName()
    {
      return GlobalState.activity.getString(R.string.att_name_water);
    }
}

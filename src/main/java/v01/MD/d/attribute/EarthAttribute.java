/*
 * Earth element: bound to Element.Earth, with factors of 2.0 toward Water and 0.5 toward Wind,
 * plus its icon drawable and a name read from string resources.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class EarthAttribute extends ElementBase
{
    public EarthAttribute()
    {
        owner = Element.Earth;
    }

    @Override
    public final void init()
    {
        // Clearing first makes init repeatable, so calling it twice still leaves exactly these two
        // entries.
        relations.clear();
        relations.put(ElementRegistry.get(Element.Water), 2.0F);
        relations.put(ElementRegistry.get(Element.Wind), 0.5F);
    }

    @Override
    public final int getIndex()
    {
      return R.drawable.att_earth;
    }

    @Override
    public final String getName()
    {
      return GlobalState.activity.getString(R.string.att_name_earth);
    }
}

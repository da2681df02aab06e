/*
 * Planet element: bound to Element.Planet, with factors of 2.0 toward both Water and Fire and no
 * factor below 1, plus the att_inseki drawable and a localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class PlanetAttribute extends ElementBase
{
    public PlanetAttribute()
    {
        owner = Element.Planet;
    }

    @Override
    public final void init()
    {
        // Clearing before the puts keeps init repeatable without duplicate or stale entries.
        relations.clear();
        relations.put(ElementRegistry.get(Element.Water), 2.0F);
        relations.put(ElementRegistry.get(Element.Fire), 2.0F);
    }

    @Override
    public final int getIndex()
    {
      return R.drawable.att_inseki;
    }

    @Override
    public final String getName()
    {
      return GlobalState.activity.getString(R.string.att_name_planet);
    }
}

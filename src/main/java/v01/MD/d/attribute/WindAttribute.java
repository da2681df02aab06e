/*
 * Wind element: bound to Element.Wind, with factors of 2.0 toward Earth and 0.5 toward Fire, plus
 * its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class WindAttribute extends ElementBase
{
    public WindAttribute()
    {
        this.owner = Element.Wind;
    }

    @Override
    public final void init()
    {
        relations.clear();
        relations.put(ElementRegistry.get(Element.Earth), 2.0F);
        relations.put(ElementRegistry.get(Element.Fire), 0.5F);
    }

    @Override
    public final int getIndex()
    {
        return R.drawable.att_wind;
    }

    @Override
    public final String getName()
    {
        // The name comes from Android string resources via GlobalState.activity, which must be set
        // at call time.
        return GlobalState.activity.getString(R.string.att_name_wind);
    }
}

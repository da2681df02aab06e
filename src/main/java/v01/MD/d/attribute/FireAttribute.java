/*
 * Fire element: bound to Element.Fire, with factors of 2.0 toward Wind and 0.5 toward Water, plus
 * its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class FireAttribute extends ElementBase
{
    public FireAttribute()
    {
        owner = Element.Fire;
    }

    @Override
    public final void init()
    {
        // Clearing first means a second init call rebuilds the map instead of keeping stale
        // entries.
        relations.clear();
        relations.put(ElementRegistry.get(Element.Wind), 2.0F);
        relations.put(ElementRegistry.get(Element.Water), 0.5F);
    }

    @Override
    public final int getIndex()
    {
        return R.drawable.att_fire;
    }

    @Override
    public final String getName()
    {
        return GlobalState.activity.getString(R.string.att_name_fire);
    }
}

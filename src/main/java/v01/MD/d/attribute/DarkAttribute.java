/*
 * Dark element: the constructor binds it to Element.Dark, init gives it a single relation factor
 * of 2.0 toward Light, and the getters return its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class DarkAttribute extends ElementBase
{
    public DarkAttribute()
    {
        owner = Element.Dark;
    }

    @Override
    public final void init()
    {
        relations.clear();
        relations.put(ElementRegistry.get(Element.Light), 2.0F);
    }

    @Override
    public final int getIndex()
    {
        return R.drawable.att_dark;
    }

    @Override
    public final String getName()
    {
        return GlobalState.activity.getString(R.string.att_name_dark);
    }
}

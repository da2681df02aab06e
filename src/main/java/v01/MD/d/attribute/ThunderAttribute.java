/*
 * Thunder element: bound to Element.Thunder, with the largest factor among these element classes,
 * 3.0 toward Water, plus 2.0 toward Dark and 0.5 toward Earth and Light.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class ThunderAttribute extends ElementBase
{
    public ThunderAttribute()
    {
        owner = Element.Thunder;
    }

    @Override
    public final void init()
    {
        // The map is emptied first, so re-running init leaves exactly these four entries.
        relations.clear();
        relations.put(ElementRegistry.get(Element.Water), 3.0F);
        relations.put(ElementRegistry.get(Element.Dark), 2.0F);
        relations.put(ElementRegistry.get(Element.Earth), 0.5F);
        relations.put(ElementRegistry.get(Element.Light), 0.5F);
    }

    @Override
    public final int getIndex()
    {
      return R.drawable.att_thunder;
    }

    @Override
    public final String getName()
    {
      return GlobalState.activity.getString(R.string.att_name_thunder);
    }
}

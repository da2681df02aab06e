/*
 * Element with no relations: bound to Element.Nothing, its init only empties the relations map,
 * and the getters return the batu160usable drawable and a localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;

public final class NothingAttribute extends ElementBase
{
    public NothingAttribute()
    {
        owner = Element.Nothing;
    }

    @Override
    public final void init()
    {
        this.relations.clear();
    }

    @Override
    public final int getIndex()
    {
      return R.drawable.batu160usable;
    }

    @Override
    public final String getName()
    {
      return GlobalState.activity.getString(R.string.att_name_nothing);
    }
}

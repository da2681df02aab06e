/*
 * Ice element: bound to Element.Ice, with factors of 2.0 toward Water and 0.5 toward Fire, plus
 * its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class IceAttribute extends ElementBase
{
  public IceAttribute()
  {
    this.owner = Element.Ice;
  }

  public final void init()
  {
    this.relations.clear();
    this.relations.put(ElementRegistry.get(Element.Water), Float.valueOf(2.0F));
    this.relations.put(ElementRegistry.get(Element.Fire), Float.valueOf(0.5F));
  }

  public final int getIndex()
  {
    return R.drawable.att_ice;
  }

  public final String getName()
  {
    // Reads the name through GlobalState.activity, so that activity must be set before this is
    // called.
    return GlobalState.activity.getString(R.string.att_name_ice);
  }
}

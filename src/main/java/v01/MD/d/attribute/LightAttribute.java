/*
 * Light element: bound to Element.Light, with a single factor of 2.0 toward Dark, matching the
 * Dark element's 2.0 toward Light, plus its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class LightAttribute extends ElementBase
{
  public LightAttribute()
  {
    this.owner = Element.Light;
  }

  public final void init()
  {
    this.relations.clear();
    this.relations.put(ElementRegistry.get(Element.Dark), Float.valueOf(2.0F));
  }

  public final int getIndex()
  {
    return R.drawable.att_light;
  }

  public final String getName()
  {
    return GlobalState.activity.getString(R.string.att_name_light);
  }
}

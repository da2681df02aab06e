/*
 * Iron element: bound to Element.Iron, with factors of 2.0 toward both Light and Dark and 0.5
 * toward both Water and Fire, plus its icon drawable and localized name.
 */
package v01.MD.d.attribute;

import app.core.GlobalState;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementRegistry;

public final class IronAttribute extends ElementBase
{
  public IronAttribute()
  {
    this.owner = Element.Iron;
  }

  public final void init()
  {
    // The map is emptied before the four puts, so repeated init calls do not accumulate entries.
    this.relations.clear();
    this.relations.put(ElementRegistry.get(Element.Light), Float.valueOf(2.0F));
    this.relations.put(ElementRegistry.get(Element.Dark), Float.valueOf(2.0F));
    this.relations.put(ElementRegistry.get(Element.Water), Float.valueOf(0.5F));
    this.relations.put(ElementRegistry.get(Element.Fire), Float.valueOf(0.5F));
  }

  public final int getIndex()
  {
    return R.drawable.att_iron;
  }

  public final String getName()
  {
    return GlobalState.activity.getString(R.string.att_name_iron);
  }
}

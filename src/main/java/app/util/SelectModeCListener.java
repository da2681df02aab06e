/*
 * Click handler that requests mode 3 on the owning SideMenu on every click, leaving selectedMode
 * unchanged.
 */
package app.util;

import v01.MD.input.ClickAction;

final class SelectModeCListener extends ClickAction
{
  final SideMenu owner;

  SelectModeCListener(SideMenu menu)
  {
    super();
    this.owner = menu;
  }

  @Override
  public final void perform() {
    this.owner.pendingMode = 3;
  }
}

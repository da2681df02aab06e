/*
 * Click handler that moves the owning SideMenu to mode 2, setting both pending and selected mode,
 * and does nothing while mode 2 is already selected.
 */
package app.util;

import v01.MD.input.ClickAction;

final class SelectModeBListener extends ClickAction
{
  final SideMenu owner;

  SelectModeBListener(SideMenu menu)
  {
    super();
    this.owner = menu;
  }

  @Override
  public final void perform() {
    if (this.owner.selectedMode != 2) {
      this.owner.pendingMode = 2;
      this.owner.selectedMode = this.owner.pendingMode;
    }
  }
}

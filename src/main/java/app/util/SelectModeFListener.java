/*
 * Click handler that moves the owning SideMenu to mode 6, setting both pending and selected mode,
 * and does nothing while mode 6 is already selected.
 */
package app.util;

import v01.MD.input.ClickAction;

final class SelectModeFListener extends ClickAction
{
  final SideMenu owner;

  SelectModeFListener(SideMenu menu)
  {
    super();
    this.owner = menu;
  }

  @Override
  public final void perform() {
    if (this.owner.selectedMode != 6) {
      this.owner.pendingMode = 6;
      this.owner.selectedMode = this.owner.pendingMode;
    }
  }
}

/*
 * Click handler that moves the owning SideMenu to mode 4, setting both pending and selected mode,
 * and does nothing while mode 4 is already selected.
 */
package app.util;

import v01.MD.input.ClickAction;

final class SelectModeDListener extends ClickAction
{
  final SideMenu owner;

  SelectModeDListener(SideMenu menu)
  {
    super();
    this.owner = menu;
  }

  @Override
  public final void perform() {
    if (this.owner.selectedMode != 4) {
      this.owner.pendingMode = 4;
      this.owner.selectedMode = this.owner.pendingMode;
    }
  }
}

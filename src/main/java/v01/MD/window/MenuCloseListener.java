/*
 * Click action that starts its owning ScrollableMenu's fade-out close when performed.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class MenuCloseListener extends ClickAction
{
  final ScrollableMenu owner;

  MenuCloseListener(ScrollableMenu owner)
  {
    this.owner = owner;
  }

  @Override
  public final void perform()
  {
    this.owner.startClose();
  }
}

/*
 * Click action that starts its owning BaseWindow's fade-out close when performed.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class BaseCloseListener extends ClickAction
{
  final BaseWindow owner;

  BaseCloseListener(BaseWindow owner)
  {
    this.owner = owner;
  }

  @Override
  public final void perform()
  {
    this.owner.startClose();
  }
}

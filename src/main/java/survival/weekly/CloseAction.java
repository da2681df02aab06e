/*
 * Click handler that only begins closing the survival menu's window.
 */
package survival.weekly;

import v01.MD.input.ClickAction;

final class CloseAction extends ClickAction
{
    final SurvivalMenu menu;

    CloseAction (final SurvivalMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void perform ()
    {
        menu.button.startClose ();
    }
}

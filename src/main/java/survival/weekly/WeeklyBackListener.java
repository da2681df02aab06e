/*
 * Close-button handler that closes the weekly result view through its screen.
 */
package survival.weekly;

import v01.MD.input.ClickAction;

final class WeeklyBackListener extends ClickAction
{
    final WeeklyScreen screen;

    WeeklyBackListener(final WeeklyScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void perform()
    {
        screen.closeResultView();
    }
}

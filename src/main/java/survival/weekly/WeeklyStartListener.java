/*
 * OK-button handler that starts the floor chosen on the weekly screen.
 */
package survival.weekly;

import v01.MD.input.ClickAction;

final class WeeklyStartListener extends ClickAction
{
    final WeeklyScreen screen;

    WeeklyStartListener(final WeeklyScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void perform()
    {
        screen.startSelectedFloor();
    }
}

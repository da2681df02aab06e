/*
 * Wraps a battle message window whose confirm leaves the battle and whose close dismisses it. Its
 * methods forward by code: hide calls update, isAvailable passes the first touch point, and
 * dispose draws.
 */
package survival.weekly;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;
import v01.MD.window.BattleMessageWindow;

public final class SurvivalMenu
{
    BattleMessageWindow button;

    public SurvivalMenu(final SpriteLayer layer)
    {
        button = new BattleMessageWindow
            (layer, 0,
             GlobalState.activity.getString (R.string.survival_itizi_taikyaku),
             new ConfirmAction (this),
             new CloseAction   (this));
    }

    public final void show()
    {
        button.replaceText (GlobalState.activity.getString (R.string.survival_itizi_taikyaku));
        button.open ();
    }

    public final void hide()
    {
        button.update ();
    }

    public final boolean isAvailable ()
    {
        return button.handleTouch (TouchInput.points[0]);
    }

    public final void dispose()
    {
        button.draw ();
    }
}

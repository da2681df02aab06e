/*
 * Cancel action for the first "not usable" question; it only starts closing the window, so the
 * fusion is abandoned without execute.
 */
package v01.MD.fusion.control;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionUnusableCancel extends ClickAction {

    final BattleMessageWindow window;

    FusionUnusableCancel(BattleMessageWindow w) {
        this.window = w;
    }

    @Override
    public final void perform() {
        window.startClose();
    }
}

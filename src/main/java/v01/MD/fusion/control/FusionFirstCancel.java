/*
 * Cancel action for the first fusion question; it only starts closing the message window, so no
 * fusion runs.
 */
package v01.MD.fusion.control;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionFirstCancel extends ClickAction {

    final BattleMessageWindow window;

    FusionFirstCancel(BattleMessageWindow w) {
        this.window = w;
    }

    @Override
    public final void perform() {
        window.startClose();
    }
}

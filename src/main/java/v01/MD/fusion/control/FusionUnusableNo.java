/*
 * Cancel action for the final "not usable" question; it starts closing the window and nothing is
 * fused.
 */
package v01.MD.fusion.control;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionUnusableNo extends ClickAction {

    final BattleMessageWindow window;

    FusionUnusableNo(BattleMessageWindow w) {
        this.window = w;
    }

    @Override
    public final void perform() {
        window.startClose();
    }
}

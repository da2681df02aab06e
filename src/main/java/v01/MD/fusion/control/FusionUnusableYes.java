/*
 * Final confirm in the "not usable" chain. It starts closing the window and calls execute without
 * checking canFuse again.
 */
package v01.MD.fusion.control;

import ui.fusion.FusionWindow2;
import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionUnusableYes extends ClickAction {

    final BattleMessageWindow window;
    final FusionWindow2 manager;

    FusionUnusableYes(BattleMessageWindow w, FusionWindow2 m) {
        this.window = w;
        this.manager = m;
    }

    @Override
    public final void perform() {
        window.startClose();
        manager.execute();
    }
}

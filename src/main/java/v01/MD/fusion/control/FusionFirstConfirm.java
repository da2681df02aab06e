/*
 * Confirm action for the first fusion question. It starts closing the window and runs the fusion
 * when canFuse allows it. Otherwise it reloads the same window with a three-line follow-up
 * question, binds FusionUnusableConfirm and FusionUnusableCancel, and stores them in
 * FusionConfirm's shared fields.
 */
package v01.MD.fusion.control;

import app.core.Messages;
import app.core.UiMessage;
import ui.fusion.FusionWindow2;
import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionFirstConfirm extends ClickAction {

    final BattleMessageWindow window;
    final FusionWindow2 manager;

    FusionFirstConfirm(BattleMessageWindow a, FusionWindow2 b) {
        this.window = a;
        this.manager = b;
    }

    @Override
    public final void perform() {
        // The close is started in both branches, and the fallback branch refills and reopens the
        // same window afterwards.
        window.startClose();
        if (manager.canFuse()) {
            manager.execute();
        } else {
            BattleMessageWindow w = window;
            FusionWindow2 m = manager;
            window.replaceText(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_1));
            window.addMessage(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_2));
            window.addMessage(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_3));
            FusionConfirm.firstDialog = new FusionUnusableConfirm(w, m);
            FusionConfirm.secondDialog = new FusionUnusableCancel(w);
            window.setConfirmAction(FusionConfirm.firstDialog);
            window.setCancelAction(FusionConfirm.secondDialog);
            window.open();
        }
    }
}

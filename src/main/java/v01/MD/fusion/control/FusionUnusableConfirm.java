/*
 * Confirm action for the first "not usable" question. Instead of fusing, it starts closing and
 * refills the same window with a second three-line question, binding FusionUnusableYes and
 * FusionUnusableNo. An unusable fusion therefore needs two confirmations before execute runs.
 */
package v01.MD.fusion.control;

import app.core.Messages;
import app.core.UiMessage;
import ui.fusion.FusionWindow2;
import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class FusionUnusableConfirm extends ClickAction {

    final BattleMessageWindow window;
    final FusionWindow2 manager;

    FusionUnusableConfirm(BattleMessageWindow a, FusionWindow2 b) {
        this.window = a;
        this.manager = b;
    }

    @Override
    public final void perform() {
        window.startClose();
        BattleMessageWindow w = window;
        FusionWindow2 m = manager;
        window.replaceText(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_1));
        window.addMessage(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_2));
        window.addMessage(Messages.getText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_3));
        FusionConfirm.firstDialog = new FusionUnusableYes(w, m);
        FusionConfirm.secondDialog = new FusionUnusableNo(w);
        window.setConfirmAction(FusionConfirm.firstDialog);
        window.setCancelAction(FusionConfirm.secondDialog);
        window.open();
    }
}

/*
 * Opens the first fusion question. It fills the message window with two lines, binds
 * FusionFirstConfirm to confirm and FusionFirstCancel to cancel, and opens the window. The two
 * public static fields hold the actions bound at that moment, and the follow-up dialogs overwrite
 * them each time they rebind the window.
 */
package v01.MD.fusion.control;

import app.core.Messages;
import app.core.UiMessage;
import ui.fusion.FusionWindow2;
import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

public final class FusionConfirm {

    public static ClickAction firstDialog, secondDialog;

    public FusionConfirm() {
    }

    public static void showConfirm(
            BattleMessageWindow window,
            FusionWindow2 manager) {
        window.replaceText(Messages.getText(UiMessage.SUB_FUSION_QUESTION_DEL1));
        window.addMessage(Messages.getText(UiMessage.SUB_FUSION_QUESTION_DEL2));
        firstDialog = new FusionFirstConfirm(window, manager);
        secondDialog = new FusionFirstCancel(window);
        window.setConfirmAction(firstDialog);
        window.setCancelAction(secondDialog);
        window.open();
    }
}

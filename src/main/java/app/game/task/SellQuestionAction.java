/*
 * Click action given to the fusion button as its first action, asking to confirm a sale. It sets
 * the equipment screen's confirm dialog text and wires that screen's sell yes and no buttons as
 * the confirm and cancel actions. Only then does it open the dialog.
 */
package app.game.task;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class SellQuestionAction extends ClickAction {
    SellQuestionAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        var equipScreen = owner.stageData;
        equipScreen.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_SELL_QUESTION));
        equipScreen.confirmDialog.setConfirmAction(equipScreen.sellYesButton);
        equipScreen.confirmDialog.setCancelAction(equipScreen.sellNoButton);
        equipScreen.confirmDialog.open();
    }

    final ItemScreen owner;
}

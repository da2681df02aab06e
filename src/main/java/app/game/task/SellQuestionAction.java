package app.game.task;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

/**
 * Normal action of fusionButton. It asks for a sale confirmation with the equip screen's yes and
 * no buttons.
 */
final class SellQuestionAction extends ClickAction {
    SellQuestionAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        var equipScreen = owner.stageData;
        equipScreen.confirmDialog.setMessage(Messages.getText(UiMessage.SUB_SELL_QUESTION));
        equipScreen.confirmDialog.setYesButton(equipScreen.sellYesButton);
        equipScreen.confirmDialog.setNoButton(equipScreen.sellNoButton);
        equipScreen.confirmDialog.show();
    }

    final ItemScreen owner;
}

/*
 * Click action given to the fusion button as its second action. It fills the equipment screen's
 * alert box with the cannot-sell title and a second message line, then opens the box. The text is
 * added before open, so the alert shows complete.
 */
package app.game.task;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class SellLockAction extends ClickAction {
    SellLockAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        var equipScreen = owner.stageData;
        equipScreen.alertBox.setTitle(Messages.getText(UiMessage.SUB_LOCK_CANNOT_SELL1));
        equipScreen.alertBox.addLine(Messages.getText(UiMessage.SUB_LOCK_CANNOT_SELL2));
        equipScreen.alertBox.open();
    }

    final ItemScreen owner;
}

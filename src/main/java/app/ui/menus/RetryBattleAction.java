/*
 * Sets up the shared confirmation window as a retry prompt, then opens it.
 */
package app.ui.menus;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class RetryBattleAction extends ClickAction {
    final NetworkMenu owner;

    RetryBattleAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        NetworkMenu o = this.owner;
        // The window is shared with the return-to-worldmap prompt, so its text and both button
        // actions are replaced here before open(). Otherwise a stale prompt or its actions would
        // remain.
        o.owner.getTitleButton().replaceText(Messages.getText(UiMessage.BATTLE_CONFIG_RETRY));
        o.owner.getTitleButton().okButton.clickAction = new RetryCheckAction(o);
        o.owner.getTitleButton().cancelButton.clickAction = new RetryBackAction(o);
        o.owner.getTitleButton().open();
    }
}

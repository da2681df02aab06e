/*
 * Sets up the shared confirmation window as a return-to-worldmap prompt, then opens it.
 */
package app.ui.menus;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class ReturnWorldmapAction extends ClickAction {
    final NetworkMenu owner;

    ReturnWorldmapAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        NetworkMenu o = this.owner;
        // The window is shared with the retry prompt, so its text and both button actions are
        // replaced before open(). OK leads to ConfirmReturnAction and Cancel to
        // ReturnConfigAction.
        o.owner.getTitleButton().replaceText(Messages.getText(UiMessage.BATTLE_CONFIG_RETURN_WORLDMAP));
        o.owner.getTitleButton().okButton.clickAction = new ConfirmReturnAction(o);
        o.owner.getTitleButton().cancelButton.clickAction = new ReturnConfigAction(o);
        o.owner.getTitleButton().open();
    }
}

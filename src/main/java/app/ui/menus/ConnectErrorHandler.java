/*
 * Click action bound to a NetworkMenu: perform queues the INTER_NOT_ENOUGH_STAMINA text as a timed
 * message with duration 300, then sets the menu's connecting flag back to false.
 */
package app.ui.menus;

import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class ConnectErrorHandler extends ClickAction {
    final NetworkMenu owner;

    ConnectErrorHandler(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        MessageQueue.addTimedMessage(Messages.getText(UiMessage.INTER_NOT_ENOUGH_STAMINA), 300);
        this.owner.connecting = false;
    }
}

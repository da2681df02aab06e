/*
 * Tap action on the friend-code panel's input strip.
 */
package app.ui.menus;

import app.core.GameState;
import app.core.GlobalState;
import app.core.MessageQueue;
import v01.MD.R;
import v01.MD.input.ClickAction;

final class SubmitCodeAction extends ClickAction {
    final FriendCodeDialog owner;

    SubmitCodeAction(FriendCodeDialog o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        // When GameState.isDebugMode is false, the input dialog opens. When it is true, only the
        // friend_invite_cannot_input_twice string is queued as a message and no dialog appears.
        if (!GameState.isDebugMode) {
            this.owner.showInputDialog();
            return;
        }
        MessageQueue.addMessage(GlobalState.activity.getString(R.string.friend_invite_cannot_input_twice));
    }
}

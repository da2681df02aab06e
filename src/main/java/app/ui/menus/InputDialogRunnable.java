/*
 * Builds and shows the friend-code input AlertDialog when FriendCodeDialog's background handler
 * runs it.
 */
package app.ui.menus;

import android.app.AlertDialog;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;

final class InputDialogRunnable implements Runnable {
    final FriendCodeDialog owner;

    InputDialogRunnable(FriendCodeDialog o) {
        this.owner = o;
    }

    @Override
    public final void run() {
        // Each run makes a fresh EditText and stores it in the owner, because submitCode() reads
        // the typed text back through owner.codeInput. The box is then prefilled with the last
        // submitted code.
        FriendCodeDialog o = this.owner;
        o.codeInput = new EditText(GlobalState.activity);
        // OK reaches FriendCodeDialog.submitCode() through this runnable; Cancel is handled by a
        // listener that does nothing.
        o.inputDialogBuilder = new AlertDialog.Builder(GlobalState.activity).setIcon(android.R.drawable.ic_dialog_info).setTitle(Messages.getText(UiMessage.INTER_CONFIG_FRIEND_CODE_INPUT)).setView(o.codeInput).setPositiveButton(Messages.getText(UiMessage.SYSTEM_OK), new OkClickListener(this)).setNegativeButton(Messages.getText(UiMessage.SYSTEM_CANCEL), new CancelClickListener2(this));
        o.codeInput.setText(o.codeText);
        o.inputDialogBuilder.show();
    }
}

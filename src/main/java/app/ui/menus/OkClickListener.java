/*
 * Handles the OK button of the friend-code dialog by calling FriendCodeDialog.submitCode() through
 * the runnable that built the dialog.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final InputDialogRunnable owner;

    OkClickListener(InputDialogRunnable o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        this.owner.owner.submitCode();
    }
}

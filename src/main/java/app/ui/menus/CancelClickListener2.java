/*
 * Handles the Cancel button of the friend-code input dialog. Its click runs no code, so pressing
 * Cancel only closes the dialog.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final InputDialogRunnable owner;

    CancelClickListener2(InputDialogRunnable o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}

/*
 * Builds and shows the coupon input AlertDialog when CouponDialog's background handler runs it.
 */
package app.ui.menus;

import android.app.AlertDialog;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;

final class CouponInputRunnable implements Runnable {
    final CouponDialog owner;

    CouponInputRunnable(CouponDialog o) {
        this.owner = o;
    }

    @Override
    public final void run() {
        // Each run makes a fresh EditText and stores it in the owner, because submitCode() reads
        // the typed text back through owner.codeInput. The box is then prefilled with the last
        // submitted code.
        CouponDialog o = this.owner;
        o.codeInput = new EditText(GlobalState.activity);
        // The listeners get this runnable, and OK reaches the panel through it as owner.owner.
        o.inputDialogBuilder = new AlertDialog.Builder(GlobalState.activity).setIcon(android.R.drawable.ic_dialog_info).setTitle(Messages.getText(UiMessage.INTER_CONFIG_COUPON)).setView(o.codeInput).setPositiveButton(Messages.getText(UiMessage.SYSTEM_OK), new CouponOkListener(this)).setNegativeButton(Messages.getText(UiMessage.SYSTEM_CANCEL), new CouponCancelListener(this));
        o.codeInput.setText(o.codeText);
        o.inputDialogBuilder.show();
    }
}

/*
 * Handles the Cancel button of the coupon input dialog. It runs no code, so the typed code is
 * never submitted.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class CouponCancelListener implements DialogInterface.OnClickListener {
    final CouponInputRunnable owner;

    CouponCancelListener(CouponInputRunnable o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}

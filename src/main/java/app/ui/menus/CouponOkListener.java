/*
 * Handles the OK button of the coupon dialog by calling CouponDialog.submitCode() through the
 * runnable that built the dialog.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class CouponOkListener implements DialogInterface.OnClickListener {
    final CouponInputRunnable owner;

    CouponOkListener(CouponInputRunnable o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        this.owner.owner.submitCode();
    }
}

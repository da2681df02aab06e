/*
 * Click action on the coupon panel's dark input strip. Tapping the strip opens the coupon
 * text-entry dialog.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class CouponSubmitAction extends ClickAction {
    final CouponDialog owner;

    CouponSubmitAction(CouponDialog o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.showInputDialog();
    }
}

/*
 * No-op click action given to the coupon panel's highlight button, which is only ever drawn.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class CouponEmptyAction extends ClickAction {
    final CouponDialog owner;

    CouponEmptyAction(CouponDialog o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
    }
}

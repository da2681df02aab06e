/*
 * Back-button action for the coupon panel. It switches the tab controller to the panel at index 0.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class CouponTabAction extends ClickAction {
    final CouponDialog owner;

    CouponTabAction(CouponDialog o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.tabController.selectTab(0);
    }
}

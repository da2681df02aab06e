/*
 * Cancel action for the retry prompt. It only starts closing the confirmation window and restarts
 * nothing.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class RetryBackAction extends ClickAction {
    final NetworkMenu owner;

    RetryBackAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.owner.getTitleButton().startClose();
    }
}

/*
 * Cancel action for the return-to-worldmap prompt. It only starts closing the confirmation window
 * and leaves the scene unchanged.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class ReturnConfigAction extends ClickAction {
    final NetworkMenu owner;

    ReturnConfigAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.owner.getTitleButton().startClose();
    }
}

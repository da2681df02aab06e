/*
 * Close-button action for TabController. It hides the controller, parking it off screen and
 * turning off its input.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class ResetTabsAction extends ClickAction {
    final TabController owner;

    ResetTabsAction(TabController o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.hide();
    }
}

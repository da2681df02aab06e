/*
 * Click action whose perform() calls the static NetworkMenu.resume(). It does not read its stored
 * menu.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class CloseConfigAction extends ClickAction {
    final NetworkMenu owner;

    CloseConfigAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        NetworkMenu.resume();
    }
}

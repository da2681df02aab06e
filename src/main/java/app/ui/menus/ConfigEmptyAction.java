/*
 * No-op click action that ConfigMenu passes to its title message window as one of two actions.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class ConfigEmptyAction extends ClickAction {
    final ConfigMenu owner;

    ConfigEmptyAction(ConfigMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
    }
}

/*
 * Click action that hides its owning ConfigMenu. ConfigMenu.hide() also resumes the game scene.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class ConfigCloseAction extends ClickAction {
    final ConfigMenu owner;

    ConfigCloseAction(ConfigMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        this.owner.hide();
    }
}

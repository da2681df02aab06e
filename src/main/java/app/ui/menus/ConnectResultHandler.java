/*
 * Click action bound to a NetworkMenu: perform restarts the game scene first, then starts closing
 * the title button of the menu's own owner.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class ConnectResultHandler extends ClickAction {
    final NetworkMenu owner;

    ConnectResultHandler(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        SceneManager.getGameScene().restart();
        this.owner.owner.getTitleButton().startClose();
    }
}

/*
 * OK action of the retry prompt. Outside the modes that ItemKindCheck.isSpecialMode reports, it
 * restarts the game scene and closes the window.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;
import v01.MD.util.ItemKindCheck;
import v01.MD.scene.SceneManager;

final class RetryCheckAction extends ClickAction {
    final NetworkMenu owner;

    RetryCheckAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        if (!ItemKindCheck.isSpecialMode(SceneManager.getGameScene().mode)) {
            SceneManager.getGameScene().restart();
            this.owner.owner.getTitleButton().startClose();
            return;
        }
        // In those special modes, control goes to NetworkMenu.startConnect, and this action does
        // not close the window itself.
        NetworkMenu.startConnect(this.owner);
    }
}

/*
 * OK action for the return-to-worldmap prompt. It asks BattleScene to return to the world map,
 * then starts closing the shared confirmation window.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;

final class ConfirmReturnAction extends ClickAction {
    final NetworkMenu owner;

    ConfirmReturnAction(NetworkMenu o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
        SceneManager.getGameScene();
        BattleScene.returnToWorldmap();
        this.owner.owner.getTitleButton().startClose();
    }
}

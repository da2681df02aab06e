/*
 * Tap action for the select paper's close button: it asks the result view to close the tower paper
 * unless it is already closing.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class StartTapHandler extends ClickAction {

    final LevelSelectPaper owner;

    StartTapHandler(LevelSelectPaper owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (owner.state != 2) {
            SceneManager.getResultView().closePaperTower();
        }
    }
}

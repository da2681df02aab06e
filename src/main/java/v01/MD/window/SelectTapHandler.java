/*
 * Tap action for the select paper's OK button: it passes the grid's floor number minus one and the
 * mode given at construction.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class SelectTapHandler extends ClickAction {

    final LevelSelectPaper owner;
    final int index;

    SelectTapHandler(LevelSelectPaper owner, int i) {
        this.owner = owner;
        index = i;
    }

    @Override
    public final void perform() {
        if (owner.state != 2) {
            SceneManager.getResultView().closePaperStart(owner.levelGrid.getFloorNo() - 1, index);
        }
    }
}

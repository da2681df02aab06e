/*
 * Tap action for a level paper's close button: it closes the paper through the result view unless
 * it is already sliding out.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class ConfirmTapHandler extends ClickAction {

    final LevelPaper owner;

    ConfirmTapHandler(LevelPaper p) {
        owner = p;
    }

    @Override
    public final void perform() {
        if (owner.state != 2) {
            SceneManager.getResultView().closePaper();
        }
    }
}

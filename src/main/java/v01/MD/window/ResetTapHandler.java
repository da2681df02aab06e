/*
 * Tap action for a level paper's OK button: unless the paper is sliding out, it starts closing
 * with the owner's mode.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class ResetTapHandler extends ClickAction {

    final LevelPaper owner;

    ResetTapHandler(LevelPaper p) {
        owner = p;
    }

    @Override
    public final void perform() {
        if (owner.state != 2) {
            SceneManager.getResultView().closePaperStart(owner.mode);
        }
    }
}

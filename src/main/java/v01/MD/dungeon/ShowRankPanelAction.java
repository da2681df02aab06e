/*
 * Click handler that calls closePaperStart on SceneManager's result view with the screen's current
 * level number and mode.
 */
package v01.MD.dungeon;

import v01.MD.scene.SceneManager;
import v01.MD.input.ClickAction;

final class ShowRankPanelAction extends ClickAction {
    final LevelPaperScreen screen;

    ShowRankPanelAction(final LevelPaperScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        SceneManager.getResultView().closePaperStart(this.screen.getLevelNo(), this.screen.getMode());
    }
}

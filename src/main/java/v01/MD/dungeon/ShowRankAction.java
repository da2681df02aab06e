/*
 * Click handler that reapplies the screen's current level number and mode through setLevelNo,
 * passing no new values.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class ShowRankAction extends ClickAction {
    final LevelPaperScreen screen;

    ShowRankAction(final LevelPaperScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        this.screen.setLevelNo(this.screen.getLevelNo(), this.screen.getMode());
    }
}

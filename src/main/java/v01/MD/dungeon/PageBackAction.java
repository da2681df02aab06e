/*
 * Click handler that calls pageBack on the LevelPaperScreen given at construction.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class PageBackAction extends ClickAction {
    final LevelPaperScreen screen;

    PageBackAction(final LevelPaperScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        this.screen.pageBack();
    }
}

/*
 * Click action that prepare links to the center button in mode 11. When FusionController has a
 * selection, it opens the override dialog; otherwise it opens the add-attempt dialog.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.x.fusion.FusionController;

final class ToggleAction extends ClickAction {
    ToggleAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        if (FusionController.hasSelection()) {
            FusionController.showOverrideDialog();
        } else {
            FusionController.showAddAttemptDialog();
        }
    }

    final ItemScreen owner;
}

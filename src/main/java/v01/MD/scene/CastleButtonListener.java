package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * On click, closes the owner's tutorial dialog, then checks its reset timer.
 */
final class CastleButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    CastleButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        owner.tutorialDialog.hide();
        owner.checkResetTimer();
    }
}

package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * On click, shows the owner's config dialog, then checks its reset timer.
 */
final class ConfigButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    ConfigButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        owner.tutorialDialog.show();
        owner.checkResetTimer();
    }
}

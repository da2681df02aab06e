package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * On click, opens the owner's present-box reward list and changes nothing else.
 */
final class PresentBoxButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    PresentBoxButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        this.owner.tutorialMessage.open();
    }
}

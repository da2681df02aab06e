package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * On click, lists the pending rewards again and opens the owner's present-box reward list.
 */
final class PresentBoxButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    PresentBoxButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        // Rewards that arrived since the hub was built (the daily reward answers later) are listed.
        this.owner.tutorialMessage.updateContentHeight();
        this.owner.tutorialMessage.open();
    }
}

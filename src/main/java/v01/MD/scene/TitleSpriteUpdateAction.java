package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * On click, dismisses the owner's tutorial message and changes nothing else.
 */
final class TitleSpriteUpdateAction extends ClickAction {

    final IntermissionScene2 owner;

    TitleSpriteUpdateAction(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        this.owner.tutorialMessage.dismiss();
    }
}

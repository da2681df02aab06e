/*
 * On click, asks the owning IntermissionScene2 to show its attribute paper, and does nothing else.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class FireDotButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    FireDotButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        this.owner.showAttributePaper();
    }
}

/*
 * On click, opens the owning IntermissionScene2's story dialog; the handler keeps no other state.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class NoticeButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    NoticeButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        owner.storyDialog.open();
    }
}

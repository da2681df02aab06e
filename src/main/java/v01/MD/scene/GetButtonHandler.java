/*
 * On click, starts closing the owner's get-all confirmation window without leaving the result
 * screen.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class GetButtonHandler extends ClickAction {
    final StageScene2 owner;

    GetButtonHandler(StageScene2 parent) {
        owner = parent;
    }

    @Override
    public final void perform() {
        owner.getAllButton.startClose();
    }
}

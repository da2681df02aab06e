/*
 * On click, starts closing the owner's sell-all confirmation window without leaving the result
 * screen.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class SellButtonHandler extends ClickAction {
    final StageScene2 owner;

    SellButtonHandler(StageScene2 parent) {
        owner = parent;
    }

    @Override
    public final void perform() {
        owner.sellAllButton.startClose();
    }
}

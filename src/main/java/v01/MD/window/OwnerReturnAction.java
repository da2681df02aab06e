/*
 * Click action that calls UpgradePanel.selectPreviousUnit with the panel given at construction.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class OwnerReturnAction extends ClickAction {
	final UpgradePanel owner;
	
	OwnerReturnAction(UpgradePanel wnd) {
		this.owner = wnd;
	}

	@Override
	public final void perform() {
		UpgradePanel.selectPreviousUnit(owner);
	}
}

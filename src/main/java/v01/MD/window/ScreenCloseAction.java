/*
 * Click action that only starts closing the confirm dialog of its owner's uiManager.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class ScreenCloseAction extends ClickAction {
	final SkillUpgradeWindow owner;
	
	ScreenCloseAction(SkillUpgradeWindow wnd) {
		this.owner = wnd;
	}

	@Override
	public final void perform() {
		owner.uiManager.confirmDialog.startClose();
	}
}

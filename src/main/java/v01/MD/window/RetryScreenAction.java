/*
 * Click action that calls SkillUpgradeWindow.levelUp on its owner, then closes the owner's
 * uiManager confirm dialog.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class RetryScreenAction extends ClickAction {
	
	final SkillUpgradeWindow owner;
	
	RetryScreenAction(SkillUpgradeWindow wnd) {
		this.owner = wnd;
	}

	@Override
	public final void perform() {
		SkillUpgradeWindow.levelUp(owner);
		owner.uiManager.confirmDialog.startClose();
	}
}

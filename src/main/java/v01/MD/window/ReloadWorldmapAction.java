/*
 * Click action that calls SkillUpgradeWindow.levelDown on the window it was built with.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class ReloadWorldmapAction extends ClickAction {
	
	final SkillUpgradeWindow owner;
	
	ReloadWorldmapAction(SkillUpgradeWindow wnd) {
		this.owner = wnd;
	}

	@Override
	public final void perform() {
		SkillUpgradeWindow.levelDown(owner);
	}
}

/*
 * Fills the attribute window from the current item-screen selection according to its mode. It then
 * places the window next to the attribute button, keeps it inside the design area and opens it.
 */
package app.game.task;

import app.core.GlobalState;
import v01.MD.input.ClickAction;
import v01.MD.util.DebugLog;

final class OpenAttributeWindowAction extends ClickAction {
	final InfoPanel screen;
	final ItemScreen state;

	OpenAttributeWindowAction(InfoPanel screen, ItemScreen itemState) {
		super();
		this.screen = screen;
		this.state = itemState;
	}

	@Override
	public final void perform() {
		// Modes 1 and 4 show the vehicle's spriteSheet. Mode 2 shows the soldier's buffs, or the
		// fusion unit's buffs when no item is set. Any other mode leaves the window's content as
		// it was.
		if (this.state.mode != 1 && this.state.mode != 4) {
			if (this.state.mode == 2) {
				if (this.state.currentItem != null) {
					this.screen.attrWindow.showUnit(this.state.currentItem.soldier.buffs);
				} else {
					this.screen.attrWindow.showUnit(this.state.currentFusion.unit.buffs);
				}
			}
		} else {
			this.screen.attrWindow.showUnit(this.state.currentItem.vehicle.spriteSheet);
		}
		// Place the window above the button, offset by the parent's position
		this.screen.attrWindow.position.set(this.screen.attrButton.position);
		// Subtracting the window height puts its bottom edge at the button's y before the parent
		// and size offsets are added.
		this.screen.attrWindow.position.y -= this.screen.attrWindow.getHeight();
		this.screen.attrWindow.position.add(this.screen.attrButton.getParent().getPosition2());
		// For a 90x60 button, the window moves right by 60 and up by 40.
		this.screen.attrWindow.position.add(this.screen.attrButton.getWidth() / 1.5f, -this.screen.attrButton.getHeight() / 1.5f);
		// Clamping comes after every offset, so the final position is what stays within the design
		// width and height.
		this.screen.attrWindow.clampPosition(GlobalState.designWidth, GlobalState.designHeight);
		this.screen.attrWindow.open();
		DebugLog.log("mAttributeFloatWindow.open()");
	}
}

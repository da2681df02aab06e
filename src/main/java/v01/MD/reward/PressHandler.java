/*
 * Records the frame on which a reward row's button is pressed, so that ReleaseHandler can later
 * measure how long the touch lasted.
 */
package v01.MD.reward;

import app.core.GlobalState;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.DraggableButton;
import v01.MD.util.DebugLog;

final class PressHandler extends ClickAction {
	final RewardScreen owner;
	final RewardEntry entry;
	final DraggableButton button;

	PressHandler(RewardScreen owner, RewardEntry entry, DraggableButton button) {
		this.owner = owner;
		this.entry = entry;
		this.button = button;
	}

	@Override
	public final void perform() {
		DebugLog.log("button scroll touch = " + entry.typeName() + entry.amount);
		// Stores the press frame in button.column; ReleaseHandler subtracts it from the release
		// frame it writes into button.row.
		button.column = GlobalState.frameCount;
	}
}

/*
 * Click action that calls the owner screen's cancel method when it is performed.
 */
package app.game.task;

import v01.MD.input.ClickAction;

final class ResetTask extends ClickAction {
	final ItemScreen owner;
	ResetTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() {
		owner.cancel();
	}
}

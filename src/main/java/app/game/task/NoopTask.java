/*
 * Click action that does nothing when it is performed; it only holds its owner screen.
 */
package app.game.task;

import v01.MD.input.ClickAction;

final class NoopTask extends ClickAction {
	final ItemScreen owner;
	NoopTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() {
	}
}

/*
 * Cancel action for the reinforce confirmation: it only starts closing the message window, leaving
 * skill and money unchanged.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class ReinforceCancelAction extends ClickAction {
	final ReinforceController controller;

	ReinforceCancelAction(ReinforceController reinforceController) {
		super();
		controller = reinforceController;
	}

	@Override
	public final void perform() {
		controller.messageWindow.startClose();
	}

}

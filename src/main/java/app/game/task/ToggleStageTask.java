/*
 * Click action that opens the fusion scene when the drag controller is in mode 7; otherwise it
 * switches the attach panel into info mode.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import shop.EquipmentScreen;
import v01.MD.fusion.control.FusionManager;

final class ToggleStageTask extends ClickAction {
	final ItemScreen owner;
	ToggleStageTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() {
		EquipmentScreen s = owner.stageData;
		if (s.dragController.mode == 7)
			FusionManager.openFusionScene();
		else
			s.attachPanel.showInfoMode();
	}
}

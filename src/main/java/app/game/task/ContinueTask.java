/*
 * Click action that reopens the selected entry on the equipment screen, either as an accessory or
 * as a unit.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import shop.EquipmentScreen;

final class ContinueTask extends ClickAction {
	final ItemScreen owner;
	ContinueTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() {
		EquipmentScreen s = owner.stageData;
		// A pending equip is handled before a pending sell, and both set mode 4 before selecting.
		// With neither, nothing changes.
		if (s.dragController.currentEquip != null) {
			s.mode = 4;
			s.selectAccessory(s.dragController.currentEquip);
		} else if (s.dragController.currentSell != null) {
			s.mode = 4;
			s.selectUnit(s.dragController.currentSell);
		}
	}
}

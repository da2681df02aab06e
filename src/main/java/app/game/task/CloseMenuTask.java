/*
 * Click action that opens the enchant scene through EnchantEquipManager when it is performed.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.fusion.control.EnchantEquipManager;

final class CloseMenuTask extends ClickAction {
	final ItemScreen owner;
	CloseMenuTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() { EnchantEquipManager.openEnchantScene(); }
}

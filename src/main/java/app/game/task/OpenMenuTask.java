/*
 * Click action that attaches the currently selected enchant through EnchantEquipManager when it is
 * performed.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.fusion.control.EnchantEquipManager;

final class OpenMenuTask extends ClickAction {
	final ItemScreen owner;
	OpenMenuTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() { EnchantEquipManager.attachSelectedEnchant(); }
}

/*
 * Click action that asks ShopController to equip the owner's current item on its equipment screen.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import shop.ShopController;

final class ApplyPanelTask extends ClickAction {
	final ItemScreen owner;
	ApplyPanelTask(ItemScreen owner) { super(); this.owner = owner; }

	@Override
	public void perform() { ShopController.tryEquip(owner.stageData, owner.currentItem); }
}

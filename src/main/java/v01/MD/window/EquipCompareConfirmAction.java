package v01.MD.window;

import v01.MD.input.ClickAction;
import app.util.SubSceneEquip;

/**
 * Unequip from the selected unit and refresh the compare panel.
 */
final class EquipCompareConfirmAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final EquipCompareWindow owner;

	/**
	 * Bind to the window.
	 */
	EquipCompareConfirmAction(EquipCompareWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Unequip the selected weapon and refresh the panel.
	 */
	@Override
	public final void perform()
	{
		// Refreshing after unequipping makes the panel show the unit's new equipment.
		SubSceneEquip.deEquipWeapon(owner.target.unitId.getValue());

		owner.refreshTarget();
	}
}

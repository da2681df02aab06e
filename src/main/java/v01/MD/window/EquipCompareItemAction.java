package v01.MD.window;

import v01.MD.input.ClickAction;
import app.util.SubSceneEquip;

/**
 * Remove equipment from the selected unit.
 */
final class EquipCompareItemAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final EquipCompareWindow owner;

	/**
	 * Bind to the window.
	 */
	EquipCompareItemAction(EquipCompareWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Unequip weapons directly from the compare panel.
	 */
	@Override
	public final void perform()
	{
		// Requires owner.target to be non-null. Unequipping is by the target's id.
		SubSceneEquip.deEquipWeapon(owner.target.unitId.getValue());
	}
}

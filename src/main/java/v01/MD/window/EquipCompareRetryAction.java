package v01.MD.window;

import v01.MD.input.ClickAction;
import app.util.SubSceneEquip;

/**
 * Unequip handler used after the panel target was swapped.
 */
final class EquipCompareRetryAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final EquipCompareWindow owner;

	/**
	 * Bind to the window.
	 */
	EquipCompareRetryAction(EquipCompareWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Unequip the selected weapon and refresh compare data.
	 */
	@Override
	public final void perform()
	{
		// Same steps as the confirm action. It is installed by selectTarget.
		SubSceneEquip.deEquipWeapon(owner.target.unitId.getValue());

		owner.refreshTarget();
	}
}

/*
 * Action that only clears the equip panel's selected slot and keeps the highlights.
 */
package v01.MD.d.battle;

import v01.MD.input.ClickAction;

final class ResetListener extends ClickAction
{
	final EquipPanel panel;

	ResetListener(EquipPanel parent)
	{
		this.panel = parent;
	}

	@Override
	public final void perform()
	{
		this.panel.selected = null;
	}
}

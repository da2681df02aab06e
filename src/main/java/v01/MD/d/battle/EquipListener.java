/*
 * Close action for the equip dialog: when a slot is selected, it empties that slot, clears
 * highlights and selection, closes the dialog and sets the panel's dragging flag.
 */
package v01.MD.d.battle;

import v01.MD.input.ClickAction;

final class EquipListener extends ClickAction
{
	final EquipPanel panel;

	EquipListener(EquipPanel parent)
	{
		this.panel = parent;
	}

	@Override
	public final void perform()
	{
		if (this.panel.selected != null)
		{
			this.panel.selected.unequip();
			this.panel.clearSelection();
			this.panel.view.startClose();
			this.panel.dragging = true;
		}
	}
}

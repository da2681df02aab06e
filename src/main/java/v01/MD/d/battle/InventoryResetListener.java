/*
 * Action that only clears the inventory panel's selected item and leaves item highlights as they
 * are.
 */
package v01.MD.d.battle;

import v01.MD.input.ClickAction;

final class InventoryResetListener extends ClickAction
{
 final InventoryPanel panel;

 InventoryResetListener(InventoryPanel paramInventoryPanel)
 {
   this.panel = paramInventoryPanel;
 }

 public final void perform()
 {
   this.panel.selected = null;
 }
}

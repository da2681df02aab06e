/*
 * Click action for an inventory item: it makes the item the only selection and pulses it. It shows
 * the item's skill in the inventory dialog, placed right of the item at y 0 and kept within the
 * design width, and starts closing the equip slot dialog.
 */
package v01.MD.d.battle;

import app.core.GlobalState;
import v01.MD.dungeon.EnchantDialog;
import v01.MD.input.ClickAction;

final class EquipItemClickListener extends ClickAction
{
  final EquipManager manager;
  final EquipItem item;

  EquipItemClickListener(EquipManager paramEquipManager, EquipItem paramEquipItem)
  {
    this.manager = paramEquipManager;
    this.item = paramEquipItem;
  }

  public final void perform()
  {
    // This must come before the assignment, since clearSelection also resets the selection to
    // null.
    this.manager.panel.clearSelection();
    this.manager.panel.selected = this.item;
    this.item.startPulse();
    this.manager.panel.view.showRecord(this.item.owner);
    this.manager.panel.view.position.set(this.item.position);
    EnchantDialog localEnchantDialog1 = this.manager.panel.view;
    localEnchantDialog1.position.x += this.item.getWidth();
    this.manager.panel.view.position.y = 0.0F;
    EnchantDialog localEnchantDialog2 = this.manager.panel.view;
    // keep the dialog inside the screen width
    if (GlobalState.designWidth < this.manager.panel.view.position.x + this.manager.panel.view.getWidth())
      localEnchantDialog2.position.x = (GlobalState.designWidth - this.manager.panel.view.getWidth());
    this.manager.panel.view.open();
    this.manager.equipPanel.view.startClose();
  }
}

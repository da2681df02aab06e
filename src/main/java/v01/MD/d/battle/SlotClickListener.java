/*
 * Click action for an equip slot. With no inventory item selected, a slot holding a skill becomes
 * the selection, its details open in a dialog placed from the slot and kept on screen, and the
 * inventory dialog closes; an empty slot then does nothing. With an inventory item selected, its
 * skill is equipped here and the inventory is laid out again so that item disappears.
 */
package v01.MD.d.battle;

import app.core.GlobalState;
import v01.MD.dungeon.EnchantDialog;
import v01.MD.ad.sparkle.MathHelper;
import v01.MD.input.ClickAction;

final class SlotClickListener
  extends ClickAction
{
  final EquipManager manager;
  final EquipSlot slot;

  SlotClickListener(EquipManager paramEquipManager, EquipSlot paramEquipSlot)
  {
    this.manager = paramEquipManager;
    this.slot = paramEquipSlot;
  }

  public final void perform()
  {
    Skill localSkill;
    if (this.manager.panel.selected == null)
    {
      if (this.slot.equipped != null)
      {
        this.manager.equipPanel.clearSelection();
        this.manager.equipPanel.selected = this.slot;
        this.slot.startPulse();
        this.manager.equipPanel.view.showRecord(this.slot.equipped);
        this.manager.equipPanel.view.position.set(this.slot.position);
        EnchantDialog localEnchantDialog3 = this.manager.equipPanel.view;
        // For example, a slot at y 240 with a dialog 300 high gives -60, which the clamp below
        // raises to 0.
        localEnchantDialog3.position.y -= this.manager.equipPanel.view.getHeight();
        EnchantDialog localEnchantDialog4 = this.manager.equipPanel.view;
        if (GlobalState.designWidth < this.manager.equipPanel.view.position.x + this.manager.equipPanel.view.getWidth())
          localEnchantDialog4.position.x = (GlobalState.designWidth - this.manager.equipPanel.view.getWidth());
        localEnchantDialog4.position.y = MathHelper.clamp(this.manager.equipPanel.view.position.y, 0.0F, GlobalState.designHeight);
        this.manager.equipPanel.view.open();
        this.manager.panel.view.startClose();
      }
    }
    else if (this.manager.panel.selected.owner != null)
    {
      // equip the skill selected in the inventory into this slot
      localSkill = this.manager.panel.selected.owner;
      this.slot.setRenderer(localSkill);
      EquipmentRegistry.recomputeBonuses(localSkill.getElement());
      this.manager.equipPanel.clearHighlights();
      this.manager.panel.clearSelection();
      // The new layout hides the newly equipped skill and packs the remaining inventory items.
      this.manager.layout();
    }
  }
}

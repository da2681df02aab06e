/*
 * Click action for the panel's use button: hands the bound skill to
 * EnchantEquipManager.applyEnchant, then starts closing the panel.
 */
package ui.fusion;

import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.ClickAction;

final class SkillUseHandler extends ClickAction {

   SkillUseHandler (SkillPanel panel) {
      super();
      this.panel = panel;
   }

   final SkillPanel panel;

   @Override
   public void perform () {
      EnchantEquipManager.applyEnchant(panel.skill);
      panel.startClose();

   }
}

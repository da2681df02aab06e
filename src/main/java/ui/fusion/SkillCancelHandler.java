/*
 * Click action for the panel's second button: selects the bound panel's skill through
 * FusionManager, then opens the fusion scene.
 */
package ui.fusion;

import v01.MD.fusion.control.FusionManager;
import v01.MD.input.ClickAction;

final class SkillCancelHandler extends ClickAction {
   SkillCancelHandler (SkillPanel panel) {
      super();
      this.panel = panel;
   }

   final SkillPanel panel;

   @Override
   public void perform () {
      FusionManager.selectEnchant(panel.skill);
      FusionManager.openFusionScene();
   }
}

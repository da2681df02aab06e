/*
 * Click handler for the fusion window's detach button; perform delegates to
 * EnchantEquipManager.removeEnchant.
 */
package ui.fusion;

import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.ClickAction;

final class FusionWindowAction extends ClickAction {
   final FusionWindow window;

   FusionWindowAction(FusionWindow fusionWindow) {
      this.window = fusionWindow;
   }

   @Override
   public final void perform() {
      EnchantEquipManager.removeEnchant();
   }
}

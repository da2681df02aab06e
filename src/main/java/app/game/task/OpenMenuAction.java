/*
 * Click action that attaches the selected enchant through EnchantEquipManager; prepare links it to
 * the center button in mode 8.
 */
package app.game.task;

import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.ClickAction;

final class OpenMenuAction extends ClickAction {
    OpenMenuAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        EnchantEquipManager.attachSelectedEnchant();
    }

    final ItemScreen owner;
}

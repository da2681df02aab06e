/*
 * Decides what a reinforce request shows, from screen.mode and the item or fusion slot held by the
 * drag controller. Modes 1 and 4 check the held item's vehicle, mode 2 checks a Tower taken from
 * the item or slot, and any other mode shows nothing. Payable upgrades open the reinforce dialog
 * with the cost; otherwise the message box gets a no-money title and the needed amount.
 */
package shop;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.battle.button.BattleItem;
import v01.MD.button.slot.UnitSlotButton;
import app.tower.Tower;

public final class ReinforceHelper {
    /**
     * Static, so the last checked Tower is shared between calls; mode 2 clears it before each
     * check.
     */
    private static Tower target;

    public static void reinforce(EquipmentScreen screen) {
        if (screen == null) return;

        BattleItem item = screen.dragController.currentItem;
        UnitSlotButton slot = screen.dragController.currentFusion;

        if (screen.mode == 3) {
            return;
        }

        if (screen.mode == 1 || screen.mode == 4) {
            if (item == null || item.vehicle == null) {
                screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_NONE_ITEM));
                screen.messageBox.open();
                return;
            }
            if (item.vehicle.canAfford()) {
                screen.showReinforceDialog(item.vehicle.upgradeCostNow());
            } else {
                screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_NOMONEY));
                screen.messageBox.addLine(String.format(Messages.getText(UiMessage.SUB_REINFORCE_NEED_MONEY), item.vehicle.upgradeCostNow()));
                screen.messageBox.open();
            }
        }

        if (screen.mode == 2) {
            target = null;
            if (item != null || slot != null) {
                // The held item wins over the slot: if the item has no soldier, the method returns
                // even when the slot holds a unit.
                if (item != null) target = item.soldier;
                else if (slot != null) target = slot.unit;
                if (target == null) return;

                if (target.canUpgrade()) {
                    screen.showReinforceDialog(target.getUpgradeCost());
                } else {
                    screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_NOMONEY));
                    screen.messageBox.addLine(String.format(Messages.getText(UiMessage.SUB_REINFORCE_NEED_MONEY), target.getUpgradeCost()));
                    screen.messageBox.open();
                }
            }
        }
    }
}

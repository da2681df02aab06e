/*
 * Asks for confirmation before a sale. When an inventory item with an owner is selected, it points
 * the item entry's dialog buttons at entry.onClick and entry.onRelease, sets the sell question
 * text and opens the dialog.
 */
package v01.MD.scene;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.d.battle.ItemEntry;
import v01.MD.input.ClickAction;

final class ConfirmSellAction extends ClickAction {

    final EquipScene owner;

    ConfirmSellAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        if (this.owner.inventoryPanel.selected != null
                && this.owner.inventoryPanel.selected.owner != null) {
            ItemEntry entry = this.owner.itemEntry;
            entry.icon.setConfirmAction(entry.onClick);
            entry.icon.setCancelAction(entry.onRelease);
            entry.icon.replaceText(
                    Messages.getText(UiMessage.SUB_SELL_QUESTION));
            entry.icon.open();
        }
    }
}

/*
 * Removes the selected inventory item for good when it has an owner: the owner is unregistered
 * from EquipmentRegistry and the item is taken off the panel. Then the equipment is laid out
 * again, the selection is cleared, the equip panel is redrawn and the message window closes.
 * EquipScene passes it to its ItemEntry.
 */
package v01.MD.scene;

import v01.MD.d.battle.EquipmentRegistry;
import v01.MD.input.ClickAction;

final class ConfirmEquipAction extends ClickAction {

    final EquipScene owner;

    ConfirmEquipAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        if (this.owner.inventoryPanel.selected != null
                && this.owner.inventoryPanel.selected.owner != null) {
            EquipmentRegistry.unregister(
                    this.owner.inventoryPanel.selected.owner
            );
            this.owner.inventoryPanel.removeItem(
                    this.owner.inventoryPanel.selected
            );
            this.owner.equipManager.layout();
            this.owner.inventoryPanel.clearSelection();
            this.owner.equipPanel.render();
            this.owner.messageWindow.startClose();
        }
    }
}

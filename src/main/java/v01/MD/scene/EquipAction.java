/*
 * Unequips the equip panel's selected slot, clears and redraws that panel and refreshes the item
 * list now. Setting dragging makes the next EquipScene.update call equipManager.layout once.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class EquipAction extends ClickAction {

    final EquipScene owner;

    EquipAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        if (this.owner.equipPanel.selected != null) {
            this.owner.equipPanel.selected.unequip();
            this.owner.equipPanel.clearSelection();
            this.owner.equipPanel.render();
            this.owner.equipPanel.dragging = true;
            this.owner.refreshItemList();
        }
    }
}

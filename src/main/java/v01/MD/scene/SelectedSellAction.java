package v01.MD.scene;

import v01.MD.input.ClickAction;

final class SelectedSellAction extends ClickAction {

    final EquipScene owner;

    SelectedSellAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        // Like SellAction, but for the inventory selection, passing its Skill record; with no
        // selection, nothing happens.
        if (this.owner.inventoryPanel.selected != null) {
            this.owner.reinforceController.setRecord(
                    this.owner.inventoryPanel.selected.owner
            );
        }
    }
}

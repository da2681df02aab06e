/*
 * Hands the equipped record of the equip panel's selected slot to the reinforce controller; with
 * no selection, nothing happens.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class SellAction extends ClickAction {

    final EquipScene owner;

    SellAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        if (this.owner.equipPanel.selected != null) {
            this.owner.reinforceController.setRecord(
                    this.owner.equipPanel.selected.equipped
            );
        }
    }
}

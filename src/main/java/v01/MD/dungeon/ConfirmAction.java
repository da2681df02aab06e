/*
 * Click handler that adds the scene's skill to EquipmentRegistry.equipments, detaches and hides
 * the scene's effect, and starts closing the scene.
 */
package v01.MD.dungeon;

import v01.MD.d.battle.EquipmentRegistry;
import v01.MD.input.ClickAction;

final class ConfirmAction extends ClickAction {
    final PurchaseScene scene;

    ConfirmAction(final PurchaseScene scene) {
        this.scene = scene;
    }

    @Override
    public final void perform() {
        EquipmentRegistry.equipments.add(this.scene.skill);
        this.scene.effect.owner = null;
        this.scene.effect.visible = false;
        this.scene.startClose();
    }
}

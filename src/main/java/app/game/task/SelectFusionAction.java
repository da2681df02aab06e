/*
 * Click action that de-equips the weapon of the unit at currentEquip's index; selectUnitSlot
 * installs it, so currentEquip is set when it runs.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import app.util.SubSceneEquip;

final class SelectFusionAction extends ClickAction {

    SelectFusionAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        SubSceneEquip.deEquipWeapon(this.owner.currentEquip.unitIndex);
    }

    final ItemScreen owner;
}

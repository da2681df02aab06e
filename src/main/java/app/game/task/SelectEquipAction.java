/*
 * Click action that de-equips the weapon of the unit at currentSell's index; selectUnit installs
 * it, so currentSell is set when it runs.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import app.util.SubSceneEquip;

final class SelectEquipAction extends ClickAction {
    SelectEquipAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        SubSceneEquip.deEquipWeapon(this.owner.currentSell.unitIndex);
    }

    final ItemScreen owner;
}

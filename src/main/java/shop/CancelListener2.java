/*
 * Handles a click by calling EquipmentScreen.closeCurrentPanel on the screen this listener was
 * built with.
 */
package shop;

import v01.MD.input.ClickAction;

final class CancelListener2 extends ClickAction {
    final EquipmentScreen stage;

    CancelListener2(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen.closeCurrentPanel(this.stage);
    }
}

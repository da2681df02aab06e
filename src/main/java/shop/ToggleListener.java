/*
 * Handles a click by calling EquipmentScreen.resetPanels on the screen this listener was built
 * with.
 */
package shop;

import v01.MD.input.ClickAction;

final class ToggleListener extends ClickAction {
    final EquipmentScreen stage;

    ToggleListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen.resetPanels(this.stage);
    }
}

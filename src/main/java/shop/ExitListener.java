/*
 * Handles a click on the equipment screen by starting to close that screen's confirm dialog.
 */
package shop;

import v01.MD.input.ClickAction;

final class ExitListener extends ClickAction {
    final EquipmentScreen stage;

    ExitListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        this.stage.confirmDialog.startClose();
    }
}

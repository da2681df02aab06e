/*
 * On click, resets the screen, starts closing its confirm dialog, and then calls cancel on its
 * drag controller.
 */
package shop;

import v01.MD.input.ClickAction;

final class RestartListener extends ClickAction {
    final EquipmentScreen stage;

    RestartListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen.resetScreen(this.stage);
        this.stage.confirmDialog.startClose();
        this.stage.dragController.cancel();
    }
}

/*
 * On click, runs prepareStage on the equipment screen, starts closing its confirm dialog, then
 * runs finishStage, in that order.
 */
package shop;

import v01.MD.input.ClickAction;

final class PauseListener extends ClickAction {
    final EquipmentScreen stage;

    PauseListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen.prepareStage(this.stage);
        this.stage.confirmDialog.startClose();
        EquipmentScreen.finishStage(this.stage);
    }
}

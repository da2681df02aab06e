/*
 * On click, saves the screen's settings with EquipmentScreen.saveSettings, then starts closing its
 * confirm dialog.
 */
package shop;

import v01.MD.input.ClickAction;

final class ExitStageListener extends ClickAction {
    final EquipmentScreen stage;

    ExitStageListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen.saveSettings(this.stage);
        this.stage.confirmDialog.startClose();
    }
}

/*
 * On click, confirms through the static FusionController, then starts closing the equipment
 * screen's confirm dialog.
 */
package shop;

import v01.MD.input.ClickAction;
import v01.MD.x.fusion.FusionController;

final class ShopListener extends ClickAction {
    final EquipmentScreen stage;

    ShopListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        FusionController.confirm();
        this.stage.confirmDialog.startClose();
    }
}

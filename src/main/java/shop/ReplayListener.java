/*
 * On click, sets the screen's drag layer to phase 2 and then closes the screen.
 */
package shop;

import v01.MD.input.ClickAction;

final class ReplayListener extends ClickAction {
    final EquipmentScreen stage;

    ReplayListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        stage.dragLayer.setPhase(2);
        stage.close();
    }
}

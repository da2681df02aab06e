/*
 * The close-button action; it saves and returns to the menu through EquipScene.goToMenu.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class GoToMenuAction extends ClickAction {

    final EquipScene owner;

    GoToMenuAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        EquipScene.goToMenu();
    }
}

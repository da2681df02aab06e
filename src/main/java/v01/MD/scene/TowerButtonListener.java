/*
 * Click handler for an IntermissionScene2 whose perform has an empty body, so clicks change
 * nothing.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class TowerButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    TowerButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {}
}

/*
 * On click, calls IntermissionScene2's static resetProgress; the stored owner scene plays no part
 * in it.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class NaverButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    NaverButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        IntermissionScene2.resetProgress();
    }
}

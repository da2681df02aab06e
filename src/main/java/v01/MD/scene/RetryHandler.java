/*
 * On click, calls returnAll on the owner's unit list, then switches to IntermissionScene.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class RetryHandler extends ClickAction {
    final StageScene2 owner;

    RetryHandler(StageScene2 parent) {
        owner = parent;
    }

    @Override
    public final void perform() {
        ((UnitListScene) owner.scenes.get(0)).returnAll();
        SceneManager.setScene(new IntermissionScene(), 30, 30);
    }
}

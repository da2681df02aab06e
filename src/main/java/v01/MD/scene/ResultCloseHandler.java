/*
 * On click, tells the owner's unit list to storeIdle and compute its total upkeep, then leaves the
 * result screen for IntermissionScene.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class ResultCloseHandler extends ClickAction {
    final StageScene2 owner;

    ResultCloseHandler(StageScene2 parent) {
        owner = parent;
    }

    @Override
    public final void perform() {
        ((UnitListScene) owner.scenes.get(0)).storeIdle();
        ((UnitListScene) owner.scenes.get(0)).getTotalUpkeep();
        SceneManager.setScene(new IntermissionScene(), 30, 30);
    }
}

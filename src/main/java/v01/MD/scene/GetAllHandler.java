/*
 * Click action behind the get-all button: counts the entries in the owner's unit list (scene 0)
 * that hold a vehicle or a soldier. If there are none, it goes straight to IntermissionScene.
 * Otherwise it fills the owner's getAllButton confirmation window with two messages and opens it.
 */
package v01.MD.scene;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.BattleItem;

final class GetAllHandler extends ClickAction {
    final StageScene2 owner;

    GetAllHandler(StageScene2 parent) {
        owner = parent;
    }

    @Override
    public final void perform() {
        int unitCount = 0;
        for (BattleItem childWidget : ((UnitListScene) owner.scenes.get(0)).widgets) {
            if (childWidget.vehicle != null) {
                unitCount++;
            } else if (childWidget.soldier != null) {
                unitCount++;
            }
        }
        if (unitCount == 0) {
            SceneManager.setScene(new IntermissionScene(), 30, 30);
            return;
        }
        owner.getAllButton.replaceText(Messages.getText(UiMessage.RESULT_ALLGET1));
        owner.getAllButton.addMessage(Messages.getText(UiMessage.RESULT_ALLGET2));
        owner.getAllButton.open();
    }
}

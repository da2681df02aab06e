/*
 * Click action behind the sell-all button: counts the unit-list entries that hold a vehicle or a
 * soldier. If there are none, it calls getTotalUpkeep and moves to IntermissionScene. Otherwise it
 * fills the owner's sellAllButton window with two text messages and a gold preview, then opens it.
 */
package v01.MD.scene;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.BattleItem;
import v01.MD.game.GameState;

final class SellAllHandler extends ClickAction {
    final StageScene2 owner;

    SellAllHandler(StageScene2 parent) {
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
            ((UnitListScene) owner.scenes.get(0)).getTotalUpkeep();
            SceneManager.setScene(new IntermissionScene(), 30, 30);
            return;
        }
        owner.sellAllButton.replaceText(Messages.getText(UiMessage.RESULT_ALLSELL1));
        owner.sellAllButton.addMessage(Messages.getText(UiMessage.RESULT_ALLSELL2));
        // The preview adds getTotalValue to the current money; for example, 100 gold and a value
        // of 40 show "[ Gold : 100 → 140 ]". Money itself is not changed here.
        owner.sellAllButton.addMessage("[ Gold : " + GameState.getMoney() + " → " + (GameState.getMoney() + ((UnitListScene) owner.scenes.get(0)).getTotalValue()) + " ]");
        owner.sellAllButton.addMessage("( +" + ((UnitListScene) owner.scenes.get(0)).getTotalValue() + " Gold )");
        owner.sellAllButton.open();
    }
}

/*
 * Confirm handler for the Kaiko dialog. It takes the unit from the current sell or equip selection
 * and removes that unit and its icon buttons. It then refills empty shop slots, refreshes the
 * list, shows a completion message and closes the dialog.
 */
package app.game.task;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.SubUnitIconButton;
import v01.MD.scene.SceneManager;
import shop.ShopSlotFiller;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.MessageBox;

import java.util.Iterator;

final class CompleteKaikoAction extends ClickAction {
	CompleteKaikoAction(BattleMessageWindow dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void perform() {
		ItemScreen state = SceneManager.getCurrentView().dragController;
		Unit unit = null;
		// The sell selection takes priority when both sell and equip are set.
		if (state.currentSell != null) {
			unit = state.currentSell.getUnit();
		} else if (state.currentEquip != null) {
			unit = state.currentEquip.getUnit();
		}
		// The unit is captured above, before the selection is cancelled and cleared.
		state.cancel();
		state.clearSelection();
		// Drop the icon buttons that belong to the removed unit
		Iterator<SubUnitIconButton> iter = SceneManager.getCurrentView().units.iterator();
		// Iterator.remove lets several matching buttons be dropped in one pass while iterating.
		while (iter.hasNext()) {
			SubUnitIconButton btn = iter.next();
			if (unit.unitId.getValue() == btn.unitIndex) {
				iter.remove();
			}
		}
		GameState.removeUnit(unit);
		ShopSlotFiller.fillEmptySlots(SceneManager.getCurrentView());
		SceneManager.getCurrentView().refreshList();
		MessageBox msgBox = SceneManager.getCurrentView().messageBox;
		msgBox.setTitle(Messages.getText(UiMessage.SUB_KAIKO_COMPLETE));
		msgBox.open();
		this.dialog.startClose();
	}

	final BattleMessageWindow dialog;
}

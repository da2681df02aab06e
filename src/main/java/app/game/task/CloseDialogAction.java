/*
 * Click handler that begins closing the given message window when performed.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class CloseDialogAction extends ClickAction {
	CloseDialogAction(BattleMessageWindow dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void perform() {
		this.dialog.startClose();
	}

	final BattleMessageWindow dialog;
}

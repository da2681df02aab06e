/*
 * Cancel handler that begins closing the given message window; it behaves the same as
 * CloseDialogAction.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

final class DismissDialogAction extends ClickAction {
	DismissDialogAction(BattleMessageWindow dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void perform() {
		this.dialog.startClose();
	}

	final BattleMessageWindow dialog;
}

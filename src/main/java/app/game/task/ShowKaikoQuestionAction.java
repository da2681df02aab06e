/*
 * Opens the shared confirm dialog with the Kaiko question when a sell or equip selection exists.
 * It wires the confirm action to CompleteKaikoAction and the cancel action to DismissDialogAction.
 */
package app.game.task;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;
import v01.MD.window.BattleMessageWindow;

final class ShowKaikoQuestionAction extends ClickAction {
	ShowKaikoQuestionAction() {
		super();
	}

	@Override
	public final void perform() {
		ItemScreen state = SceneManager.getCurrentView().dragController;
		// With nothing selected, the dialog is not shown from here.
		if (state.currentSell == null && state.currentEquip == null) {
			return;
		}

		BattleMessageWindow dialog = SceneManager.getCurrentView().confirmDialog;
		dialog.replaceText(Messages.getText(UiMessage.SUB_KAIKO_QUESTION2));
		dialog.addMessage(Messages.getText(UiMessage.SUB_KAIKO_QUESTION1_2));
		dialog.setConfirmAction(new CompleteKaikoAction(dialog));
		dialog.setCancelAction(new DismissDialogAction(dialog));
		dialog.open();
	}
}

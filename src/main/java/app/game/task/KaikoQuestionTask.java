/*
 * Opens the current view's confirmation dialog with a two-part question about the selected item.
 * Confirming runs ShowKaikoQuestionAction, and cancelling runs a CloseDialogAction bound to the
 * same window. No dialog opens unless a sell or an equip selection exists.
 */
package app.game.task;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;
import v01.MD.window.BattleMessageWindow;

final class KaikoQuestionTask extends ClickAction {
	final InfoPanel owner;
	KaikoQuestionTask(InfoPanel panel) { super(); this.owner = panel; }

	@Override
	public void perform() {
		ItemScreen sc = SceneManager.getCurrentView().dragController;
		// Both selections empty means there is nothing to ask about, so the dialog stays closed.
		if (sc.currentSell == null && sc.currentEquip == null) {
			return;
		}
		BattleMessageWindow window = SceneManager.getCurrentView().confirmDialog; //BattleMessageWindow
		// Text and actions are set before open, so the dialog appears with both lines and both
		// buttons already in place.
		window.replaceText(Messages.getText(UiMessage.SUB_KAIKO_QUESTION1_1));
		window.addMessage(Messages.getText(UiMessage.SUB_KAIKO_QUESTION1_2));
		window.setConfirmAction(new ShowKaikoQuestionAction());
		window.setCancelAction(new CloseDialogAction(window));
		window.open();
	}
}

/*
 * Handles the skill reset button. With at least one coin it fills the confirm dialog with the
 * two-part question, wires it to the panel's actions and opens it; without coins it only shows a
 * message box.
 */
package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;

final class ResetSkillAction extends ClickAction{

	final SkillResetPanel owner;

	ResetSkillAction(SkillResetPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void perform(){
		int points = GameState.coins.getValue();
		if(points > 0)
		{
    	owner.uiContext.confirmDialog.replaceText(Messages.getText(UiMessage.UPGRADE_SKILL_RESET_QUESTION1));
		owner.uiContext.confirmDialog.addMessage(Messages.getText(UiMessage.UPGRADE_SKILL_RESET_QUESTION2));
		
		// The listeners come from the owning panel, so confirming runs ConfirmResetSkillAction and
		// cancelling runs RefreshSkillAction.
		owner.uiContext.confirmDialog.setConfirmAction(owner.confirmListener);
		owner.uiContext.confirmDialog.setCancelAction(owner.refreshListener);
		owner.uiContext.confirmDialog.open();
		}
		else
		{
			owner.uiContext.messageBox.setTitle(Messages.getText(UiMessage.UPGRADE_SKILL_RESET_NOT_EXIST_POINT));
			owner.uiContext.messageBox.open();
		}
	
	}
}

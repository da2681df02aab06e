/*
 * Handles the reset dialog's confirm button. With at least one coin and some spent level points on
 * the bound unit, it charges one coin, zeroes every buff slot level and the spent points,
 * refreshes the panel and reports success; otherwise it reports that no reset is needed.
 */
package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import app.mastery.SkillBase;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;

final class ConfirmResetSkillAction extends ClickAction{

	final SkillResetPanel owner;

	ConfirmResetSkillAction(SkillResetPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void perform(){
		int points = GameState.coins.getValue();
		
		if(points > 0 && owner.skill.levelPoints.getValue() != 0)
		{
			
			
			GameState.coins.addValue(-1);
			for (SkillBase slot : owner.skill.buffSlots)
			{
			
				slot.currentLevel.setValue(0);
			}
			owner.skill.levelPoints.setValue(0);
			
			owner.refresh(owner.skill);
			
			
			owner.uiContext.messageBox.setTitle(Messages.getText(UiMessage.UPGRADE_SKILL_RESET_SUCCESS));
			owner.uiContext.messageBox.open();
			
		}
		else
		{
			owner.uiContext.messageBox.setTitle(Messages.getText(UiMessage.UPGRADE_SKILL_RESET_NOT_NEED));
			owner.uiContext.messageBox.open();
		}
		// Runs on both branches, so the confirm dialog closes whether or not a reset happened.
		owner.uiContext.confirmDialog.startClose();
	}
}

/*
 * Confirms reinforcing a skill. At max level it shows a limit message, and when money is below the
 * upgrade cost it shows a no-money message. Otherwise it pays the cost, raises the level by one,
 * sets reinforced and shows success. In every case the confirmation window then starts closing.
 */
package v01.MD.dungeon;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.d.battle.Skill;
import v01.MD.input.ClickAction;
import v01.MD.game.GameState;

final class ReinforceAction extends ClickAction {
	final ReinforceController controller;

	ReinforceAction(ReinforceController reinforceController) {
		super();
		controller = reinforceController;
	}

	@Override
	public final void perform() {
		ReinforceController c = controller;

		// 強化する
		if (c.skill.isMaxLevel()) {
			c.messageBox
				.setTitle(Messages
					.getText(UiMessage.SUB_REINFORCE_LIMIT));
			c.messageBox.open();
		} else if (GameState.getMoney() < c.skill
			.getUpgradeCost()) {
			c.messageBox
				.setTitle(Messages
					.getText(UiMessage.SUB_REINFORCE_NOMONEY));
			c.messageBox.open();
		} else {
			// Money is taken before the level rises, using the same cost just checked.
			GameState.addMoney(-c.skill
				.getUpgradeCost());
			Skill s = c.skill;
			if (!s.isMaxLevel()) {
				s.level.setValue(s.level.getValue() + 1);
			}
			c.reinforced = true;
			c.messageBox
				.setTitle(Messages
					.getText(UiMessage.SUB_REINFORCE_SUCCESS));
			c.messageBox.open();
		}

		// 強化窓を閉じる
		controller.messageWindow.startClose();
	}

}

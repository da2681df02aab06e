/*
 * Holds the skill being reinforced and the windows used to confirm it. setRecord stores the skill
 * and redraws the reinforcement window. showReinforceConfirm then asks the question with the cost
 * and wires ReinforceAction and ReinforceCancelAction to the message window. ReinforceAction sets
 * reinforced and reports through messageBox.
 */
package v01.MD.dungeon;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.d.battle.Skill;
import v01.MD.dungeon.reinforce.ReinforcementWindow;
import v01.MD.input.ClickAction;
import v01.MD.scene.EquipScene;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.MessageBox;

/**
 * スキルの強化対応
 */
public final class ReinforceController {

	// 操作するスキル
	public Skill skill;

	// 強化したかどうか
	public boolean reinforced = false;

	EquipScene equipScene;
	BattleMessageWindow messageWindow;
	ReinforcementWindow reinforcementWindow;
	MessageBox messageBox;

	// 強化すると呼ばれるアクション
	public ClickAction confirmAction;

	// キャンセル時のアクション
	public ClickAction cancelAction;

	public ReinforceController(EquipScene es, BattleMessageWindow bm,
		ReinforcementWindow rw, MessageBox mb) {
		equipScene = es;
		messageWindow = bm;
		reinforcementWindow = rw;
		messageBox = mb;
		confirmAction = new ReinforceAction(this);
		cancelAction = new ReinforceCancelAction(this);
	}

	// スキルレコードを設定する
	public final void setRecord(Skill skill) {
		this.skill = skill;
		reinforcementWindow.drawContext();
	}

	// 強化するかの確認メッセージを表示する
	public final void showReinforceConfirm() {
		// setRecord has to come first, since the cost is read from the skill.
		long cost = skill.getUpgradeCost();
		messageWindow.replaceText(Messages
			.getText(UiMessage.SUB_REINFORCE_QUESTION));
		messageWindow
			.addMessage(String.format(
				Messages.getText(UiMessage.SUB_REINFORCE_NEED_MONEY),
				cost));
		messageWindow.setConfirmAction(confirmAction);
		messageWindow.setCancelAction(cancelAction);
		messageWindow.open();
	}
}

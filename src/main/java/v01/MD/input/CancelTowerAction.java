/*
 * Button action that asks the turn transition state to cancel the tower of the unit currently
 * selected in the battle scene.
 */
package v01.MD.input;

import v01.MD.actor.Actor;
import app.battle.state.TurnTransitionState;
import v01.MD.scene.SceneManager;

final class CancelTowerAction extends ClickAction
{
	final BattleMenu menu;
	CancelTowerAction(BattleMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void perform() {
		Actor a = SceneManager.getGameScene().getSelectedUnit();
		TurnTransitionState.getInstance();
		TurnTransitionState.cancelTower(a);
	}
}

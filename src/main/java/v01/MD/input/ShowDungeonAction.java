/*
 * Button action that passes the unit currently selected in the battle scene to
 * StageResetter.resetStage.
 */
package v01.MD.input;

import v01.MD.actor.Actor;
import v01.MD.scene.SceneManager;
import v01.MD.ad.reset.StageResetter;

final class ShowDungeonAction extends ClickAction
{
	final BattleMenu menu;
	ShowDungeonAction(BattleMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void perform() {
		Actor a2 = SceneManager.getGameScene().getSelectedUnit();
		StageResetter.resetStage(a2);
	}
}

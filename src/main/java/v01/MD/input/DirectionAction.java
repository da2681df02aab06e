/*
 * Acts only if the touch is still inside the button: it changes direction in the battle scene,
 * updates the tower map, refreshes the HUD slots and puts any selected unit into the Action state.
 */
package v01.MD.input;

import app.stagelabel.StageMap;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;

final class DirectionAction extends ClickAction
{
	final BattleMenu menu;
	DirectionAction(BattleMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void perform()
	{
		if(widget.collider.contains(widget.touch))
		{
			BattleScene s = SceneManager.getGameScene();
			s.changeDirection();
			StageMap.updateTower();
			s.battleField.hud.refreshSlots();
			
			Actor a = s.getSelectedUnit();
			if (a != null)
			{
				a.stateMachine.changeState(Action.getInstance());
			}
		}
	}
}

/*
 * Button action that asks the battle scene to refund the tower through refundTower.
 */
package v01.MD.input;

import v01.MD.scene.SceneManager;

final class UnitBackAction extends ClickAction
{
	final BattleMenu menu;
	UnitBackAction(BattleMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void perform() {
		SceneManager.getGameScene().refundTower();
	}
}

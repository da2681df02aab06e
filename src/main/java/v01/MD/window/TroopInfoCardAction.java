/*
 * Click action of a troop card's portrait: it opens the battle scene's info panel for the card's
 * troop, passing the card's own position and mode.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class TroopInfoCardAction extends ClickAction{

	final TroopInfoCard owner;

	TroopInfoCardAction(TroopInfoCard owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void perform(){
		TroopInfoCard tic = owner;
		int mode = owner.mode;
		SceneManager.getGameScene().battleScene.infoPanel.showTroop(tic.troop, tic.position, mode);
	}
}

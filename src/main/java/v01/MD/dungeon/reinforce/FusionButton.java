/*
 * Click action given to the panel's fusion ChainButton, keeping a reference to that
 * ReinforcementPanel.
 */
package v01.MD.dungeon.reinforce;

import v01.MD.input.ClickAction;

final class FusionButton extends ClickAction{
	final ReinforcementPanel panel;
	FusionButton(ReinforcementPanel panel){
		this.panel = panel;
	}
	@Override
	public void perform(){
	}
}

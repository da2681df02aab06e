/*
 * Click action given to the panel's reinforce ChainButton, keeping a reference to that
 * ReinforcementPanel.
 */
package v01.MD.dungeon.reinforce;

import v01.MD.input.ClickAction;

final class ReinforceButton extends ClickAction{
	final ReinforcementPanel panel;
	ReinforceButton(ReinforcementPanel panel){
		this.panel = panel;
	}
	@Override
	public void perform(){
	}
}

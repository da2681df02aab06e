/*
 * Click action that calls AdManager.advanceNetwork, letting ad adapters trigger network rotation.
 */
package app.ads;

import v01.MD.input.ClickAction;

final class AdManagerTask extends ClickAction {
	final AdManager manager;
	AdManagerTask(AdManager manager) { super(); this.manager = manager; }

	@Override
	public void perform() { manager.advanceNetwork(); }
}

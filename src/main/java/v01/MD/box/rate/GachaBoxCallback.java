/*
 * Click action that GachaBox gives its box sprite, so a tap calls roll() on that box.
 */
package v01.MD.box.rate;

import v01.MD.input.ClickAction;

final class GachaBoxCallback extends ClickAction {
	final GachaBox owner;
	GachaBoxCallback(GachaBox theOwner) {
		this.owner = theOwner;
	}
	@Override
	public final void perform() {
		this.owner.roll();
	}
}

/*
 * Click action that, when performed, asks its tab's panel to select that tab unless it is already
 * selected.
 */
package v01.MD.ad.tab;

import v01.MD.input.ClickAction;

final class TabCallback extends ClickAction {
	final TabItem owner;
	TabCallback(TabItem owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void perform() {
		if(this.owner.owner.selectedIndex != this.owner.index) {
			this.owner.owner.select(this.owner.index);
		}
	}
}

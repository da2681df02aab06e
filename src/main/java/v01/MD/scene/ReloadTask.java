/*
 * Click action that shows the service, story and more views of its ShopScene, in that order.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class ReloadTask extends ClickAction {

	final ShopScene owner;

	ReloadTask(ShopScene targetScene) {
		owner = targetScene;
	}

	@Override
	public final void perform() {
		owner.showServiceView();
		owner.showStoryView();
		owner.showMoreView();
	}
}

/*
 * Click action that, when performed, calls resetViews on the ShopScene given at construction.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class PauseTask extends ClickAction {

	final ShopScene owner;

	PauseTask(ShopScene targetScene) {
		owner = targetScene;
	}

	@Override
	public final void perform() {
		owner.resetViews();
	}
}

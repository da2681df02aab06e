/*
 * Click action that hands a purchase confirmation back to its ShopScene through
 * applyPendingRewards.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class ShopSceneRefresher extends ClickAction {
	final ShopScene owner;

	ShopSceneRefresher(ShopScene shopScene) {
       owner = shopScene;
	}

	@Override
	public final void perform() { owner.applyPendingRewards(); }
}

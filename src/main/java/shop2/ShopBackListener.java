/*
 * Click action that buys the item shown in the owner screen's detail view through the loading
 * panel, then starts closing that screen.
 */
package shop2;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class ShopBackListener extends ClickAction {
  final ShopScreen owner;

  ShopBackListener(ShopScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void perform() {
    SceneManager.getLoadingPanel().purchaseItem(this.owner.detailView.getItem());
    this.owner.startClose();
  }
}

/*
 * Click action that asks the loading panel to reset its views.
 */
package shop2;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class ShopOkListener extends ClickAction {
  final ShopScreen owner;

  ShopOkListener(ShopScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void perform() {
    SceneManager.getLoadingPanel().resetViews();
  }
}

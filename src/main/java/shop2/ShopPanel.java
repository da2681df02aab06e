/*
 * Singleton holding a frame sprite with a money counter and two ScoreCounter bars parented to it,
 * updated and drawn together. create() must run before getInstance() returns anything but null,
 * and since every sprite is built without a renderer, setLayer() must hand them one before draw().
 */
package shop2;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import app.util.Vector2;

public final class ShopPanel {
  private static ShopPanel instance;
  private BaseSprite moneyFrame = new BaseSprite(R.drawable.shop_money_frame, null, 0);
  private MoneyCounter moneyBar = new MoneyCounter(null, 0);
  private ScoreCounter gemBar;
  private ScoreCounter evilGemBar;

  public static ShopPanel getInstance() {
    return instance;
  }

  public static void create() {
    instance = new ShopPanel();
  }

  private ShopPanel() {
    this.moneyBar.setParent(this.moneyFrame);
    this.moneyBar.position.set(14.0F, 13.0F);
    this.gemBar = new ScoreCounter(R.drawable.shop_gem_bar, 0);
    this.gemBar.setParent(this.moneyFrame);
    this.gemBar.position.set(14.0F, this.moneyFrame.getHeight() - this.gemBar.getHeight() - 14.0F);
    this.evilGemBar = new ScoreCounter(R.drawable.shop_gem_evil_bar, 1);
    this.evilGemBar.setParent(this.moneyFrame);
    // The mode 1 bar sits one gem-bar height plus 2 further along y than the gem bar.
    this.evilGemBar.position.set(14.0F, this.moneyFrame.getHeight() - this.gemBar.getHeight() * 2.0F - 16.0F);
  }

  public final void update() {
    this.moneyBar.update();
    this.gemBar.update();
    this.evilGemBar.update();
  }

  public final void draw() {
    this.moneyFrame.draw();
    this.moneyBar.draw();
    this.gemBar.draw();
    this.evilGemBar.draw();
  }

  public final MoneyCounter getMoneyBar() {
    return this.moneyBar;
  }

  public final Vector2 getPosition() {
    return this.moneyFrame.position;
  }

  /**
   * Despite its name this sets the renderer, not the layer, on the frame and all three bars.
   */
  public final void setLayer(SpriteLayer renderer) {
    this.moneyFrame.setRenderer(renderer);
    this.moneyBar.setRenderer(renderer);
    this.gemBar.setRenderer(renderer);
    this.evilGemBar.setRenderer(renderer);
  }

  public final void open() {
    this.moneyFrame.setLayer(0);
    this.moneyBar.setLayer(0);
    this.gemBar.setLayer(0);
    this.evilGemBar.setLayer(0);
  }

  public final float getWidth() {
    return this.moneyFrame.getWidth();
  }

  public final float getHeight() {
    return this.moneyFrame.getHeight();
  }
}

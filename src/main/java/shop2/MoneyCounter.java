/*
 * Shows the player's money on a bar sprite and counts the shown number towards
 * GameState.getMoney() instead of jumping. update() picks a new whole-number step whenever the
 * money changes and clamps at the target; draw() prints the current value cut to a long.
 */
package shop2;

import v01.MD.R;
import v01.MD.game.GameState;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import app.util.BaseSprite;
import app.util.Vector2;

public final class MoneyCounter extends BaseSprite {
  private double step;
  private TextLabel label;
  private double target;
  private double current;
  private Vector2 icon;

  public MoneyCounter(SpriteLayer renderer, int layer) {
    super(R.drawable.shop_money_bar, renderer, layer);
    this.color.alpha = 1.0F;
    this.label = new TextLabel(renderer);
    this.label.depth = layer;
    this.label.setVisibilityProvider(this);
    this.label.fontSize = 30;
    this.label.offset.x = this.getWidth() - 15.0F;
    this.label.offset.y = 4.0F;
    this.label.alignRight = true;
    this.current = this.target = GameState.getMoney();
    this.icon = new Vector2();
  }

  public final void update() {
    // target is compared as an int, and setShown() can leave it at a value the money does not
    // match, in which case counting restarts from that shown value.
    if (GameState.getMoney() != (int) this.target) {
      this.target = GameState.getMoney();
      double diff = this.target - this.current;
      // whole-number steps that shrink with the log of the distance
      this.step = (long) (diff / (Math.log10(Math.abs(diff)) * 20.0D));
    }

    this.current += this.step;
    if (this.step > 0.0D) {
      if (this.current > this.target) {
        this.current = this.target;
        this.step = 0.0D;
      }
    } else if (this.step == 0.0D || this.current < this.target) {
      this.current = this.target;
      this.step = 0.0D;
    }

  }

  /** The money the counter heads for: what the player holds now. */
  public final long getGold() {
    return GameState.getMoney();
  }

  /** Shows the given amount at once, without counting towards it. */
  public final void setShown(float amount) {
    this.current = this.target = amount;
    this.step = 0.0D;
  }

  @Override
  public final void draw() {
    super.draw();
    this.label.setText(Long.toString((long) this.current));
    this.label.draw(Vector2.ZERO);
  }

  @Override
  public final Vector2 getPosition2() {
    this.icon.set(this.position);
    if (this.parent != null) {
      this.icon.add(this.parent.getPosition2());
    }

    return this.icon;
  }

  @Override
  public final void setRenderer(SpriteLayer renderer) {
    super.setRenderer(renderer);
    this.label.setRenderer(renderer);
  }

  @Override
  public final void setLayer(int layer) {
    super.setLayer(layer);
    this.label.depth = layer;
  }
}

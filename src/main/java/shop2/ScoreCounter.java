/*
 * Shows a gem total on a bar sprite and counts the shown number towards it, with the mode given at
 * construction picking which total. It is built with no renderer, so setRenderer() must give it
 * and its label one before drawing.
 */
package shop2;

import v01.MD.game.GameState;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import app.util.BaseSprite;
import app.util.Vector2;

public final class ScoreCounter extends BaseSprite {
  private double step;
  private int mode;
  private TextLabel label;
  private double target;
  private double current;
  private Vector2 icon;

  public ScoreCounter(int imageId, int mode) {
    super(imageId, null, 0);
    this.mode = mode;
    this.color.alpha = 1.0F;
    this.label = new TextLabel(null);
    this.label.depth = 0;
    this.label.setVisibilityProvider(this);
    this.label.fontSize = 30;
    this.label.offset.x = this.getWidth() - 15.0F;
    this.label.offset.y = 4.0F;
    this.label.alignRight = true;
    this.current = this.target = this.targetValue();
    this.icon = new Vector2();
  }

  /**
   * Mode 1 reads the blue gem count; mode 0 and any other value read the gem total with bonus.
   */
  private double targetValue() {
    double value;
    switch (this.mode) {
      case 0:
        value = GameState.getTotalGemsWithBonus();
        break;
      case 1:
        value = GameState.getBlueGemCount();
        break;
      default:
        value = GameState.getTotalGemsWithBonus();
        break;
    }

    return value;
  }

  public final void update() {
    if (this.targetValue() != this.target) {
      this.target = this.targetValue();
      double diff = this.target - this.current;
      // the shown value counts towards the target in steps that shrink with the log of the distance
      this.step = diff / (Math.log10(Math.abs(diff)) * 20.0D);
    }

    this.current += this.step;
    if (this.step > 0.0D) {
      if (this.current > this.target) {
        this.current = this.target;
        this.step = 0.0D;
      }
    } else if (this.current < this.target) {
      this.current = this.target;
      this.step = 0.0D;
    }

  }

  @Override
  public final void draw() {
    super.draw();
    // Only the whole part of the fractional current value is shown.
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

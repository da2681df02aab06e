/*
 * Draws a horizontal gauge as a frame sprite plus a fill sprite cropped to a ratio. setValue turns
 * a value inside a min–max range into that ratio, and draw places both sprites at the base
 * position, shifted by an optional anchor's position and tinted by the anchor's color. The crop
 * size comes from the frame texture's region, held in a static field that each constructor call
 * overwrites, so all gauges share it.
 */
package app.util;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;

public final class BattleGauge
{
  /**
   * Shared by every instance; draw reads it to size the crop of the fill sprite.
   */
  private static FloatRect frameRegion;
  private float fillRatio; 
  private final float defaultScaleX = 3.0F; 
  private final float defaultScaleY = 5.0F;
  public float scaleX = 3.0F; 
  public float scaleY = 5.0F;
  public long minValue; 
  public long maxValue;

  public int currentValue; 
  public Vector2 basePosition; 
  public Vector2 fillPosition;
  private SpriteLayer renderer; 
  public int drawLayer;

  private Vector2 frameDrawPosition; 
  private Vector2 fillDrawPosition;
  public boolean visible = true; 
  protected Renderable anchor;

  public BattleGauge(SpriteLayer renderer, int drawLayer, Vector2 position)
  {
    this.renderer = renderer;
    this.drawLayer = drawLayer;
    this.basePosition = new Vector2();
    this.basePosition.set(position);
    this.fillPosition = new Vector2(); this.frameDrawPosition = new Vector2(); this.fillDrawPosition = new Vector2();

    TextureManager.load(R.drawable.battle_gauge_frame);
    TextureManager.load(R.drawable.battle_gauge_g);
    frameRegion = TextureManager.getTexture(R.drawable.battle_gauge_frame).region;
  }

  public final void setValue(int value, int minimum, int maximum) {
	this.currentValue = value;
    this.minValue = minimum;
    this.maxValue = maximum;
    
    // The range is computed in long, so an equal minimum and maximum gives an empty gauge instead
    // of a division by zero.
    if (this.maxValue - this.minValue == 0L) {
      this.fillRatio = 0.0F;
    }
    else {
      // Example: value 30 in 0..120 gives 30 / 120 = 0.25. Only the lower bound is clamped, so a
      // value above the maximum yields a ratio above 1.
      this.fillRatio = ((float)(this.currentValue - this.minValue) / (float)(this.maxValue - this.minValue));
      if (this.fillRatio < 0.0F)
        this.fillRatio = 0.0F;
    }
  }

  public final void draw()
  {
    // An anchor that reports itself invisible hides the gauge as well.
    if ((this.visible) && ((this.anchor == null) ?
        true : this.anchor.isVisible()))
    {
      Vector2 offset = Vector2.ZERO;
      // Pooled Color taken from the shared manager; it is handed back with release at the end of
      // this block, so each obtain is paired with one release.
      Color tint = (Color)GlobalState.scoreManager.obtain();

      tint.copyFrom(Color.WHITE);
      if (this.anchor != null) {
        offset = this.anchor.getPosition2();
        tint.multiply(this.anchor.getDrawable());
      }

      this.frameDrawPosition.set(this.basePosition);
      this.frameDrawPosition.add(offset);
      // The frame is drawn 24 units left of base plus anchor offset, and the fill sits one unit
      // further on each axis so it lies inside the frame.
      this.frameDrawPosition.x = (float)(this.frameDrawPosition.x + -24.0F);
      this.fillDrawPosition.set(this.frameDrawPosition);
      this.fillDrawPosition.add(1.0F, 1.0F);

      this.renderer.addSpriteTransformed(R.drawable.battle_gauge_frame, null, this.drawLayer, this.frameDrawPosition.x, this.frameDrawPosition.y, tint, this.scaleX, this.scaleY, 0.0F, 0.0F, 0.0F);

      FloatRect fillRegion = new FloatRect(0, 0, 0, 0, false);

      // Crop the fill texture to the current ratio
      float fillWidth = this.fillRatio * frameRegion.width;
      // The crop copies the frame region's origin and height and takes ratio times its width, so
      // the fill image is cut to the frame's dimensions.
      fillRegion.left = frameRegion.left;
      fillRegion.top = frameRegion.top;
      fillRegion.height = frameRegion.height;
      fillRegion.width = fillWidth;

      // Right and bottom are inclusive edges, hence the minus one; example: ratio 0.5 with a
      // 100-wide region gives width 50 and right = left + 49.
      fillRegion.right = (fillRegion.left + fillRegion.width - 1.0F);
      fillRegion.bottom = (fillRegion.top + fillRegion.height - 1.0F);
      // The fill goes on drawLayer + 1 so it renders above the frame.
      this.renderer.addSpriteTransformed(R.drawable.battle_gauge_g, fillRegion, this.drawLayer + 1, this.fillDrawPosition.x, this.fillDrawPosition.y, tint, this.scaleX, this.scaleY, 0.0F, 0.0F, 0.0F);

      GlobalState.scoreManager.release(tint);
    }
  }

  public final void setAnchor(Renderable anchor) {
    this.anchor = anchor;
  }
}

/*
 * Hover highlight built from three sprites: a scaled glow and two copies of one frame image set
 * near its left and right ends. Every placement runs through snapToGrid, which adds an optional
 * scroller's vertical offset and an optional anchor's position to position, then shifts the frame
 * copies by amounts derived from scaleX and the image widths. draw reruns that placement, fades
 * alpha near the ends of a vertical band when a scroller is set, multiplies in the anchor's tint
 * and draws the glow, bar and overlay in that order. The tint is a static Color, so every instance
 * writes the same object during draw.
 */
package v01.MD.hud;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.game.task.SwipeScroller;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

public final class HoverIndicator
{
  /**
   * Scratch tint shared by all instances; each draw overwrites it from BASE_TINT before use.
   */
  static Color sharedTint = new Color ();
  private static final Color BASE_TINT = new Color ();
  private SwipeScroller offsetSource; 
  private Renderable anchor;
  private float offsetX; 
  private float offsetY;
  private float barOffsetX; 
  private float overlayOffsetX; 
  private float barOffsetY;
  private float scaleX = 1.0F; 
  private float scaleY = 1.0F;
  private final float baseScaleX = 1.9F; 
  private final float baseScaleY = 1.28F;
  /**
   * Frame sprites are drawn at 0.41 of their image size; the outer scale starts equal to the inner
   * one.
   */
  private float innerScaleX = 0.41F; private float innerScaleY = 0.41F;
  private float outerScaleX = this.innerScaleX; private float outerScaleY = this.innerScaleY;
  public Vector2 position = new Vector2(); private int fadeStart = 0; private int fadeEnd = 0;
  Vector2 worldPosition = new Vector2();
  SpriteLayer renderer;
  private BaseSprite glowSprite; private float glowWidth; private float glowHeight;
  private BaseSprite barSprite; private float barWidth; private float barHeight;
  private BaseSprite overlaySprite;
  private float scaledBarWidth; private float scaledBarHeight;

  public HoverIndicator(SpriteLayer spriteLayer, int drawLayer)
  {
    this.renderer = spriteLayer;
    this.glowSprite = new BaseSprite(R.drawable.white_hover_rounded_128, spriteLayer, drawLayer);
    this.glowWidth = this.glowSprite.image.width;
    this.glowHeight = this.glowSprite.image.height;
    this.glowSprite.setScale(1.9F, 1.28F);

    this.barSprite = new BaseSprite(R.drawable.black_hover_rounded_frame_128_2, spriteLayer, drawLayer);
    this.barWidth = this.barSprite.image.width;
    this.barHeight = this.barSprite.image.height;
    this.barSprite.setScale(this.innerScaleX, this.innerScaleY);

    this.overlaySprite = new BaseSprite(R.drawable.black_hover_rounded_frame_128_2, spriteLayer, drawLayer);
    this.overlaySprite.setScale(this.outerScaleX, this.outerScaleY);
    this.overlaySprite.useAltImage = true;

    // Bar size after the inner scale; snapToGrid derives both frame offsets from the width.
    this.scaledBarWidth = (this.barWidth * this.innerScaleX);
    this.scaledBarHeight = (this.barHeight * this.innerScaleY);
  }

  public static void reset() {  } 
  public final void draw() 
  {
    // Placement is recomputed on each draw so scroller and anchor movement are picked up.
    snapToGrid();
    Color tint = sharedTint;
    tint.copyFrom(BASE_TINT);
    if (this.offsetSource != null)
    {
      // Fade out when scrolled outside the visible band
      float y = this.position.y + this.offsetSource.getPosition3();
      // Alpha falls linearly over 30 units outside the fadeStart–fadeEnd band; example: fadeStart
      // 30 and y 15 give 1 - 15/30 = 0.5. Both bounds stay 0 until angle() is called, so with a
      // scroller any y above 0 fades.
      if (y < this.fadeStart) {
        tint.alpha = (1.0F - (this.fadeStart - y) / 30.0F);
      } else if (this.fadeEnd < y) {
        tint.alpha = (1.0F - (y - this.fadeEnd) / 30.0F);
      } else {
        tint.alpha = 1.0F;
      }if (tint.alpha < 0.0F)
        tint.alpha = 0.0F;
      if (1.0F < tint.alpha)
        tint.alpha = 1.0F;
    }
    if (this.anchor != null) {
      sharedTint.multiply(this.anchor.getDrawable());
    }
    // The glow keeps its RGB from setColor and takes only alpha here; the frames take the full
    // tint, so values given to setAlpha are replaced on every draw.
    this.glowSprite.color.alpha = sharedTint.alpha;
    this.barSprite.color.copyFrom(sharedTint);
    this.overlaySprite.color.copyFrom(sharedTint);
    this.glowSprite.draw();
    this.barSprite.draw();
    this.overlaySprite.draw();
  } 

  public final void setAnchor(Renderable anchor) { this.anchor = anchor; } 
  public final void add(Vector2 point) {
    add(point.x, point.y);
  }

  public final void add(float x, float y) {
    // Replaces the position rather than adding to it, then re-places the sprites.
    this.position.set(x, y);
    snapToGrid();
  }

  public final void scale(float scale)
  {
    // Only scaleX is stored; it drives the frame offsets, which refresh at the next snapToGrid
    // rather than here.
    this.scaleX = scale;
    this.glowSprite.setScale(1.9F * scale, 1.28F * scale);
    this.barSprite.setScale(this.innerScaleX * scale, this.innerScaleY * scale);
    this.overlaySprite.setScale(this.outerScaleX * scale, this.outerScaleY * scale);
  }

  public final void setColor(int argb) {
    this.glowSprite.color.setArgb(argb);
  }

  public final void setAlpha(float alpha) {
    this.glowSprite.color.alpha = alpha;
    this.barSprite.color.alpha = alpha;
    this.overlaySprite.color.alpha = alpha;
  }

  public final void setVisible(boolean visible) {
    this.glowSprite.visible = visible;
    this.barSprite.visible = visible;
    this.overlaySprite.visible = visible;
  }

  public final void setOffsetSource(SwipeScroller source) {
    this.offsetSource = source;
  }

  public final void angle()
  {
    // Sets the vertical band inside which draw keeps full alpha.
    this.fadeStart = 30;
    this.fadeEnd = 380;
  }

  private void snapToGrid() {
    this.worldPosition.set(this.position);
    if (this.offsetSource != null) {
      this.worldPosition.y += (float) this.offsetSource.getPosition3();
    }
    if (this.anchor != null) {
      this.worldPosition.add(this.anchor.getPosition2());
    }
    this.glowSprite.position.set(this.worldPosition);
    // The glow sits exactly at the world position, as its offset is reset to zero on every call.
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    this.glowSprite.position.add(this.offsetX, this.offsetY);

    this.barSprite.position.set(this.worldPosition);
    // The frame offset is minus 6% of the scaled bar width, used for both x and y; example:
    // 128-wide images at scale 1 give scaledBarWidth 52.48 and an offset of -3.1488.
    this.barOffsetX = (this.scaleX * this.scaledBarWidth * -0.06F);
    // The right copy lands at the glow's scaled width minus 87% of the bar width plus that same
    // offset; with the numbers above, 243.2 - 45.6576 - 3.1488 = 194.3936.
    this.overlayOffsetX = (this.scaleX * this.glowWidth * 1.9F);
    this.overlayOffsetX += this.scaleX * this.scaledBarWidth * -0.87F;
    this.overlayOffsetX += this.barOffsetX;
    this.barOffsetY = this.barOffsetX;
    this.barSprite.position.add(this.barOffsetX, this.barOffsetY);

    this.overlaySprite.position.set(this.worldPosition);
    this.overlaySprite.position.add(this.overlayOffsetX, this.barOffsetY);
  }
}

/*
 * Moves a scroll bar sprite along y with the map camera's pan and fades it out when it stops
 * moving. setRange() must give the travel bounds before update() is used.
 */
package shop2;

import v01.MD.R;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import app.util.Vector2;

public final class ScrollBar extends BaseSprite {
  private float min;
  private float max;
  private Vector2 icon = new Vector2();
  private int holdFrames = 0;

  public ScrollBar(SpriteLayer renderer) {
    super(R.drawable.scroll_bar, renderer, 0);
  }

  public final void setRange(float min, float max) {
    this.min = min;
    this.max = max;
  }

  public final void update() {
    // E.g. min 100, max 300 and a pan ratio of 0.5 put the bar at y = 200.
    this.position.y = this.min + (this.max - this.min) * MapCamera.getPanYRatio();
    if (this.icon.equalsVector(this.position)) {
      ++this.holdFrames;
    } else {
      this.holdFrames = 0;
      this.icon.set(this.position);
      this.color.alpha = 1.0F;
    }

    // fade out once the bar has not moved for 60 frames
    if (this.holdFrames > 60) {
      // From full alpha the fade takes 20 frames; any movement restores alpha to 1.
      this.color.alpha -= 0.05F;
      this.color.alpha = Math.max(this.color.alpha, 0.0F);
    }

  }
}

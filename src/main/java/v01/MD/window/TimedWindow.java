/*
 * Unclosable 780x320 window on frame type 1 at 0.75 opacity. It holds a FadeAnimator built on its
 * tint and starts closing once that animator is neither running forward nor backward.
 */
package v01.MD.window;

import app.text.draw.SpriteLayer;
import app.util.FadeAnimator;

public final class TimedWindow extends BaseWindow
{
  public FadeAnimator fader;

  public TimedWindow(SpriteLayer renderer)
  {
    super(renderer, 0, 1, 780, 320, 0.75F, false);
    this.fader = new FadeAnimator(this.tint);
  }

  @Override
  public final void onUpdate()
  {
    if (this.active)
    {
      this.fader.update();
      if ((!this.fader.forward) && (!this.fader.backward))
        startClose();
    }
  }
}

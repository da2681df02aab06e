/*
 * Sprite whose alpha cycles each frame. It rises linearly over fadeInFrames, falls over
 * fadeOutFrames, then stays 0 for hiddenFrames, and pulseAmount scales the visible part. update
 * has to be called once per frame, and the set methods swap in preset timings.
 */
package v01.MD.dungeon;

import app.text.draw.SpriteLayer;
import app.util.BaseSprite;

public final class PulseEffect extends BaseSprite {

	// 現在のカウンタ
	private int t = 0;

	// 点滅開始から完全な不透明になるまでのフレーム数
	public int fadeInFrames = 38;

	// 不透明から透明になるまでのフレーム数
	public int fadeOutFrames = 33;

	// 点滅終了から次の点滅までに
	// 透明である時間
	public int hiddenFrames = 32;

	// 点滅度合い。1が最大
	public float pulseAmount = 1;

	public PulseEffect(int imageId, SpriteLayer renderer, int depth) {
		super(imageId, renderer, depth);
	}

	public final void update() {
		t++;
		// The counter wraps at the sum; the defaults give 38 + 33 + 32 = 103 frames. At t = 50 it
		// is fading out, with alpha 1 - 12/33 ≈ 0.64.
		t %= fadeInFrames + fadeOutFrames + hiddenFrames;

		if (t <= fadeInFrames) {
			color.alpha = (float) t / fadeInFrames;

			color.alpha *= pulseAmount;
		} else if (t <= fadeInFrames + fadeOutFrames) {
			color.alpha = 1 - ((float) (t - fadeInFrames) / fadeOutFrames);
			color.alpha *= pulseAmount;
		} else if (t <= fadeInFrames + fadeOutFrames + hiddenFrames) {
			color.alpha = 0;
		}
	}

	public final void resetPulse() {
		// Presets change the lengths without resetting t; the next update wraps t into the new
		// total.
		fadeInFrames = 210;
		fadeOutFrames = 76;
		hiddenFrames = 110;
	}

	public final void setMediumPulse() {
		fadeInFrames = 40;
		fadeOutFrames = 32;
		hiddenFrames = 75;
	}

	public final void setLargePulse() {
		fadeInFrames = 20;
		fadeOutFrames = 20;
		hiddenFrames = 130;
	}

	public final void setLongPulse() {
		fadeInFrames = 15;
		fadeOutFrames = 100;
		hiddenFrames = 13000;
	}
}

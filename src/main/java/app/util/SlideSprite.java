/*
 * Eases a sprite between two points while fading it in, on layer 5. slideBetween must run first to
 * set the path. slideToEnd or slideToStart then sets the target, and each update moves progress
 * one step toward it.
 */
package app.util;

import app.text.draw.SpriteLayer;
import v01.MD.util.motion.EaseParams;

public final class SlideSprite extends BaseSprite {
	public Vector2 start;
	public Vector2 end;
	public Vector2 delta;
	EaseParams easing;
	float progress;
	float step;
	float eased;
	float target;

	public SlideSprite(int resId, SpriteLayer renderer) {
		super(resId, renderer, 5);
	}

	public final void slideBetween(Vector2 startPos, Vector2 endPos) {
		this.position.set(startPos);
		this.start= new Vector2(startPos);
		this.end= new Vector2(endPos);
		this.delta= new Vector2(this.end.subtract(this.start));
		this.easing= new EaseParams();
		this.easing.start= 0.0f;
		this.easing.scale= 1.0f;
		this.easing.current= this.easing.start;
		this.progress= 0.0f;
		// A step of 1/12 makes a full slide take 12 updates.
		this.step= 0.083333336f;
		// Progress starts at 0, so the sprite begins fully transparent at the start point.
		this.color.alpha= this.progress * this.easing.scale;
		this.position.set(this.start.x + (this.delta.x * this.progress), this.start.y + (this.delta.y * this.progress));
	}

	public final void update() {
		if (this.progress < this.target) {
			this.progress += this.step;
			// Ease-out curve 1 - (1 - p)^2: at p 0.5 the sprite is 75% of the way along, and alpha
			// is 0.75 with scale 1.
			this.eased= ((-(this.progress - 1.0f)) * (this.progress - 1.0f)) + 1.0f;
			if (this.target < this.progress) {
				this.progress= this.target;
			}
			this.color.alpha= this.eased * this.easing.scale;
			this.position.set(this.start.x + (this.delta.x * this.eased), this.start.y + (this.delta.y * this.eased));
		}
		if (this.target < this.progress) {
			// Sliding back reuses the same curve, so position and alpha retrace the forward path
			// in reverse.
			this.progress -= this.step;
			this.eased= ((-(this.progress - 1.0f)) * (this.progress - 1.0f)) + 1.0f;
			if (this.progress < this.target) {
				this.progress= this.target;
			}
			this.color.alpha= this.eased * this.easing.scale;
			this.position.set(this.start.x + (this.delta.x * this.eased), this.start.y + (this.delta.y * this.eased));
		}
	}

	public final void slideToEnd() {
		this.target= 1.0f;
	}

	public final void slideToStart() {
		this.target= 0.0f;
	}
}

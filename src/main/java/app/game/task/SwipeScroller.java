/*
 * A vertical drag scroller. While pressed, handleTouch turns y movement into a capped velocity and
 * direction. advance decelerates and moves position3 within 0..maxValue. handleTouch never moves
 * position3 itself, so advance must be called each frame for scrolling to happen. draw shows each
 * arrow only while there is room to scroll that way. The list views read getPosition3 to offset
 * and fade their content.
 */
package app.game.task;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.input.PositionHolder;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

public final class SwipeScroller extends UiWidget {
	public SwipeScroller(SpriteLayer renderer, int depth) {
		super(renderer, 0, 0);
		this.position3 = 0;
		this.forward = true;
		this.upButton = new BaseSprite(R.drawable.button_yazirusi_ue96x48, renderer, depth);
		this.downButton = new BaseSprite(R.drawable.button_yazirusi_sita96x48, renderer, depth);
		this.slider = new PositionHolder(new Vector2());
		this.stepSize = 20;
		this.wasStill = false;
		// Starts with range 0..0, so nothing scrolls until setMaximum gets a positive value.
		this.setMaximum(0);
	}

	@Override
	public void setParent(Renderable item) {
		this.downButton.setParent(item);
		this.upButton.setParent(item);
	}

	/**
	 * The minimum is always 0, and a negative maximum is raised to 0.
	 */
	public final void setMaximum(int maxValue) {
		this.minValue = 0;
		this.maxValue = maxValue;
		if (this.maxValue < this.minValue) {
			this.maxValue = this.minValue;
		}
	}

	/**
	 * min and max become the touch area's width and height, anchored at (x, y); position3 restarts
	 * at 0.
	 */
	public final void scrollTo(int min, int max, float x, float y) {
		this.slider.position.set(x, y);
		this.collider.anchor = this.slider;
		this.collider.width = min;
		this.collider.height = max;
		this.position3 = 0;
	}

	public final void setButtonPositions(int downY, int upY) {
		this.upButton.position.set(this.stepSize, upY);
		this.downButton.position.set(this.stepSize, downY);
	}

	/**
	 * stepSize only sets the arrows' shared x position here; scroll speed doesn't use it.
	 */
	public final void setStepSize(int dp) {
		this.stepSize = dp;
		this.upButton.position.x = this.stepSize;
		this.downButton.position.x = this.stepSize;
	}

	public final int getPosition3() {
		return this.position3;
	}

	@Override
	public final void draw() {
		if (this.minValue < this.position3) {
			this.upButton.draw();
		}
		if (this.position3 < this.maxValue) {
			this.downButton.draw();
		}
	}

	public final void advance() {
		// Velocity drops 0.8 per call, so a fling of 30 reaches zero on the 38th call.
		this.velocity -= 0.8f;
		if (this.velocity < 0.0f) {
			this.velocity = 0.0f;
		}

		if (this.forward) {
			this.position3 = (int) (this.position3 + this.velocity);
		} else {
			this.position3 = (int) (this.position3 - this.velocity);
		}

		// Hitting either end zeroes velocity so the fling cannot carry on from the clamp.
		if (this.position3 < this.minValue) {
			this.position3 = this.minValue;
			this.velocity = 0.0f;
		} else if (this.position3 >= this.maxValue) {
			this.position3 = this.maxValue;
			this.velocity = 0.0f;
		}
	}

	@Override
	public final boolean handleTouch(TouchPoint touch) {
		if (this.pressed) {
			// Vertical drag distance becomes the fling speed, capped at 30
			float dy = touch.y - touch.prevY;
			boolean isStill = false;
			if (dy == 0.0f) {
				isStill = true;
			}

			// Two still samples in a row stop the fling; a single one keeps the previous velocity.
			if (isStill && this.wasStill) {
				this.velocity = 0.0f;
			} else if (!isStill) {
				this.velocity = Math.abs(dy);
				if (0.0f < dy) {
					this.forward = true;
				} else {
					this.forward = false;
				}
				if (30.0f < this.velocity) {
					this.velocity = 30.0f;
				}
			}

			this.wasStill = isStill;
		}
		// touch.consumed is left as super.handleTouch sets it.
		super.handleTouch(touch);
		return this.pressed;
	}

	@Override
	public final boolean onPress(TouchPoint touch) {
		return super.onPress(touch);
	}

	@Override
	public final void onTouchCancel(TouchPoint touch) {
	}

	private int position3;
	private BaseSprite upButton;
	private BaseSprite downButton;
	private int stepSize;
	private boolean forward;
	private boolean wasStill;
	private int minValue;
	private int maxValue;
	private PositionHolder slider;
	private float velocity;
}

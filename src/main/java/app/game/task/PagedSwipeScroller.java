/*
 * A horizontal drag scroller. While pressed, each touch turns x movement into a capped velocity
 * and direction. Both handleTouch and refreshButtons decelerate and move position4 within
 * minValue..maxValue. draw shows upButton only once position4 is past minValue + buttonSize, and
 * downButton only while it is below maxValue - buttonSize. refreshButtons also zeroes each arrow's
 * alpha near its end. getPosition4 exposes the position.
 */
package app.game.task;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.dungeon.PulseEffect;
import v01.MD.input.PositionHolder;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.util.Renderable;
import app.util.Vector2;

public final class PagedSwipeScroller extends UiWidget {
	public PagedSwipeScroller(SpriteLayer renderer, int depth) {
		super(renderer, 0, 0);
		this.buttonSize = 20;
		this.position4 = 0;
		this.margin = 20;
		this.wasStill = false;
		this.forward = true;
		this.consumesTouch = true;
		this.upButton = new PulseEffect(R.drawable.button_yazirusi_ue96x48, renderer, 11);
		this.downButton = new PulseEffect(R.drawable.button_yazirusi_sita96x48, renderer, 11);
		// Arrows turned a quarter turn to point sideways
		this.upButton.rotation = 1.5707964f;
		this.downButton.rotation = 1.5707964f;
		this.slider = new PositionHolder(new Vector2());
		// Sets minValue to 50 and maxValue to depth, raised to 50 if depth is smaller.
		this.setRange(50, depth);
	}

	@Override
	public void setParent(Renderable item) {
		this.upButton.setParent(item);
		this.downButton.setParent(item);
	}

	/**
	 * Anchors the touch area at the slider's origin with width min and a fixed height of 300. It
	 * resets position4 to 0; since minValue may be higher, the next applyVelocity call raises it
	 * to minValue.
	 */
	public final void scrollTo(int min) {
		this.slider.position.set(0.0f, 0.0f);
		this.collider.anchor = this.slider;
		this.collider.width = min;
		this.collider.height = 300.0f;
		this.position4 = 0;
	}

	public final void setRange(int min, int max) {
		this.minValue = min;
		this.maxValue = max;
		if (this.maxValue < this.minValue) {
			this.maxValue = this.minValue;
		}
	}

	/**
	 * upButton x is fixed at 50 and downButton x is baseY; both sit at y margin.
	 */
	public final void setButtonPositions(int baseY) {
		this.upButton.position.set(50.0f, this.margin);
		this.downButton.position.set(baseY, this.margin);
	}

	public final void resetMargin() {
		this.margin = 70;
		this.upButton.position.y = 70.0f;
		this.downButton.position.y = 70.0f;
	}

	public final int getPosition4() {
		return this.position4;
	}

	@Override
	public final void draw() {
		// With minValue 50 and buttonSize 20, upButton draws only once position4 exceeds 70.
		if (this.minValue + this.buttonSize < this.position4) {
			this.upButton.draw();
		}
		if (this.position4 < this.maxValue - this.buttonSize) {
			this.downButton.draw();
		}
	}

	public final void refreshButtons() {
		this.downButton.update();
		this.upButton.update();
		if (this.position4 < this.minValue + this.buttonSize) {
			this.upButton.color.alpha = 0.0f;
		}
		if (this.maxValue - this.buttonSize < this.position4) {
			this.downButton.color.alpha = 0.0f;
		}
		this.decelerate();
		this.applyVelocity();
	}

	@Override
	public final boolean handleTouch(TouchPoint touch) {
		if (this.pressed) {
			// Horizontal drag distance becomes the fling speed, capped at 30
			float dx = touch.prevX - touch.x;
			boolean isStill = false;
			if (dx == 0.0f) {
				isStill = true;
			}

			// Two still samples in a row stop the fling; a single still sample keeps the previous
			// velocity.
			if (isStill && this.wasStill) {
				this.velocity = 0.0f;
			} else if (!isStill) {
				this.velocity = Math.abs(dx);
				if (0.0f < dx) {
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
		// Decelerating before moving means a fresh drag of 10 moves by 9.5, truncated to 9.
		this.decelerate();
		this.applyVelocity();
		super.handleTouch(touch);
		// consumed is cleared after super.handleTouch, whatever that call set.
		touch.consumed = false;
		return this.pressed;
	}

	private void applyVelocity() {
		if (this.forward) {
			this.position4 = (int) (this.position4 + this.velocity);
		} else {
			this.position4 = (int) (this.position4 - this.velocity);
		}

		if (this.position4 < this.minValue) {
			this.position4 = this.minValue;
			this.velocity = 0.0f;
		} else if (this.position4 >= this.maxValue) {
			this.position4 = this.maxValue;
			this.velocity = 0.0f;
		}
	}

	private void decelerate() {
		// Velocity drops 0.5 per call, so a full-speed fling of 30 reaches zero after 60 calls;
		// handleTouch and refreshButtons each count as a call.
		this.velocity -= 0.5f;
		if (this.velocity < 0.0f) {
			this.velocity = 0.0f;
		}
	}

	@Override
	public final boolean onPress(TouchPoint touch) {
		return super.onPress(touch);
	}

	@Override
	public final void onTouchCancel(TouchPoint touch) {
	}

	private int position4;
	private PulseEffect upButton;
	private PulseEffect downButton;
	/**
	 * Margin from each end inside which the matching arrow is hidden.
	 */
	public final int buttonSize;
	private int margin;
	private boolean wasStill;
	private boolean forward;
	private int minValue;
	private int maxValue;
	private PositionHolder slider;
	private float velocity;
}

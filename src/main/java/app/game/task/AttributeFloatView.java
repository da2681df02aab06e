/*
 * Draws a help-button sprite whose opacity fades as a SwipeScroller moves it out of a vertical
 * band, and shifts it by the scroller's position. render() reads getPosition3() twice: once for
 * the fade test and once for the draw offset. When a parent is set, render() also adds in the
 * parent's position and draw state.
 */
package app.game.task;

import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.battle.button.HelpButton;
import app.util.Vector2;

public final class AttributeFloatView extends HelpButton {
	public AttributeFloatView(SpriteLayer renderer, int layer, int imageId, float scale, UiMessage message) {
		super(renderer, layer, imageId, null, scale, message);
	}

	public final void setScroller(SwipeScroller s) {
		this.scroller = s;
	}

	/**
	 * Bounds of the screen-y band where the view stays fully opaque; both default to 0.
	 */
	public final void setOffsetRange(int mi, int ma) {
		this.minOffset = mi;
		this.maxOffset = ma;
	}

	@Override
	public final void render() {
		if (!this.visible) {
			return;
		}

		// This is the widget's own color object, not a copy, so the alpha written below stays on
		// the button after the call.
		Color color = this.color;

		// Fade out over 30 px once the scrolled position leaves the visible range
		if (this.scroller != null) {
			float yPos = this.position.y + this.scroller.getPosition3();
			if (yPos < this.minOffset) {
				// With minOffset 10 and a scrolled y of -5, alpha is 1 - 15/30 = 0.5; at y -20 or
				// lower it is clamped to 0.
				color.alpha = 1.0f - (this.minOffset - yPos) / 30.0f;
			} else if (this.maxOffset < yPos) {
				color.alpha = 1.0f - (yPos - this.maxOffset) / 30.0f;
			} else {
				color.alpha = 1.0f;
			}
			if (color.alpha < 0.0f) {
				color.alpha = 0.0f;
			}
			if (1.0f < color.alpha) {
				color.alpha = 1.0f;
			}
		}
		scratchVector.x = 0.0f;
		scratchVector.y = 0.0f;
		// drawState is a per-instance copy, so multiplying in the parent's state doesn't alter
		// color itself.
		drawState.copyFrom(color);
		if (this.parent != null) {
			scratchVector.set(this.parent.getPosition2());
			drawState.multiply(this.parent.getDrawable());
		}
		if (this.scroller != null) {
			scratchVector.y += this.scroller.getPosition3();
		}
		this.renderer.addSpriteScaled(this.imageId, this.image, this.layer, this.position.x + scratchVector.x, this.position.y + scratchVector.y, drawState, this.zoom);
	}

	private SwipeScroller scroller;
	private int minOffset = 0;
	private int maxOffset = 0;
	/**
	 * Shared by every instance and reset at the start of each render.
	 */
	static Vector2 scratchVector = new Vector2();
	private Color drawState = new Color();
}

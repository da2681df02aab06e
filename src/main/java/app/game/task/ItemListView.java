/*
 * Draws a TextLabel glyph by glyph, aligned left, right or centred, with a fade driven by a
 * SwipeScroller. draw() sums glyph advances to find the starting x and computes alpha from the
 * scroller position. It borrows a Color from GlobalState.scoreManager to combine the label color
 * with the visibility provider's draw state. It then places each glyph and returns the Color to
 * the pool.
 */
package app.game.task;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import app.util.Vector2;

import java.util.Iterator;

public final class ItemListView extends TextLabel {
	public ItemListView(SpriteLayer renderer) {
		super(renderer);
	}

	public final void setScroller(SwipeScroller s) {
		this.scroller = s;
	}

	/**
	 * Fully opaque band from y 10 to 340; outside it, alpha falls to 0 over 30 px.
	 */
	public final void setDefaultRange() {
		this.minOffset = 10;
		this.maxOffset = 340;
	}

	/**
	 * Sets the text and forces the label visible.
	 */
	public final void setText2(String text) {
		super.setText(text);
		this.visible = true;
	}

	@Override
	public final void draw(Vector2 offset2) {
		if (!this.visible) {
			return;
		}
		if (this.visibilityProvider == null || this.visibilityProvider.isVisible()) {
			int runningAdvance = 0;
			// Glyph metrics are at size 64, so fontSize 24 gives a scale of 0.375.
			float renderScale = this.fontSize / 64.0f;
			float xBase = 0.0f;

			if (this.alignRight) {
				xBase = 0.0f;
				// Right alignment starts x at minus the full scaled width, so the text ends at
				// offset.x; for example, advances 40 and 40 with spacing 0 at scale 0.5 give xBase
				// -40.
				for (Integer advance : this.advances) {
					xBase -= (advance + this.spacing) * renderScale;
				}
			} else if (this.alignCenter) {
				for (Integer advance : this.advances) {
					// The running width is truncated to int after each glyph, so the centred width
					// can come out slightly smaller than the summed float width.
					runningAdvance = (int) (runningAdvance + (advance + this.spacing) * renderScale);
				}
				xBase = 0.0f - runningAdvance / 2.0f;
			}

			Color color = this.color;

			// Fade out over 30 px once the scrolled position leaves the visible range
			if (this.scroller != null) {
				float yPos = this.offset.y + this.scroller.getPosition3();
				if (yPos < this.minOffset) {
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
			// Taken from a shared pool and released at the end of the method; the label's own
			// color keeps the alpha set above.
			Color scratchColor = (Color) GlobalState.scoreManager.obtain();
			scratchColor.copyFrom(color);

			if (this.visibilityProvider != null) {
				scratchVector.set(this.visibilityProvider.getPosition2());
				scratchColor.multiply(this.visibilityProvider.getDrawable());
			}

			if (this.scroller != null) {
				scratchVector.y += this.scroller.getPosition3();
			}

			// advances, glyphIds and glyphs are walked together, so they need the same number of
			// entries; a shorter iterator's next() would throw NoSuchElementException.
			Iterator<Integer> adv = this.advances.iterator();
			Iterator<Integer> gids = this.glyphIds.iterator();

			for (FloatRect uv : this.glyphs) {
				float drawX = this.offset.x + xBase + offset2.x + scratchVector.x;
				float drawY = this.offset.y + offset2.y + scratchVector.y;
				int gid = gids.next();
				this.renderer.addSpriteUniform(gid, uv, this.depth, drawX, drawY, scratchColor, renderScale);
				// Moves x right by this glyph's scaled advance plus spacing.
				xBase += (adv.next() + this.spacing) * renderScale;
			}
			GlobalState.scoreManager.release(scratchColor);
		}
	}

	private SwipeScroller scroller;
	private int minOffset = 0;
	private int maxOffset = 0;
	static Vector2 scratchVector = new Vector2();
}

/*
 * Draws a BitmapLabel's prepared texture as tiles from its cutting table, with left, right or
 * centred alignment and a scroll-driven fade. draw() looks up the texture for entryId to get its
 * width and derives alpha from the SwipeScroller position against minOffset and maxOffset. It
 * combines that with the visibility provider's draw state in a shared Color and emits one scaled
 * sprite per table region.
 */
package app.game.task;

import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteInfo;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public final class LabelView extends BitmapLabel {
	public LabelView(SpriteLayer renderer, String text, int depth, Vector2 offset) {
		super(renderer, text, 24, true, false, depth, offset);
	}

	public LabelView(SpriteLayer renderer) {
		super(renderer);
	}

	public final void setScroller(SwipeScroller s) {
		this.scroller = s;
	}

	public final void setOffsetRange(int mi, int ma) {
		this.minOffset = mi;
		this.maxOffset = ma;
	}

	@Override
	public final void draw(Vector2 offset2) {
		if (!this.visible) {
			return;
		}
		if (this.visibilityProvider != null && !this.visibilityProvider.isVisible()) {
			return;
		}
		// Nothing is drawn while entryId is negative.
		if (this.entryId < 0) {
			return;
		}

		SpriteInfo imageDetails = TextureManager.getTexture(this.entryId);
		float xBase = 0.0f;

		if (this.alignRight) {
			// A region width of 200 at scaleX 0.5 gives xBase -100 for right alignment and -50 for
			// centred.
			xBase = -imageDetails.region.width * this.scaleX;
		} else if (this.alignCenter) {
			xBase = -imageDetails.region.width * this.scaleX / 2.0f;
		}

		Color color = this.color;

		// Fade out over 30 px once the scrolled position leaves the visible range
		if (this.scroller != null) {
			float yPos = this.position.y + this.scroller.getPosition3();
			if (yPos < this.minOffset) {
				// With minOffset 10 and y -5, alpha is 1 - 15/30 = 0.5.
				color.alpha = 1.0f - (this.minOffset - yPos) / 30.0f;
			} else if (this.maxOffset < yPos) {
				// With maxOffset 300 and y 315, alpha is 1 - 15/30 = 0.5; at 330 or beyond it is
				// clamped to 0.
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
		// scratchState is static and shared by every LabelView; it is refilled from color on each
		// draw before the provider's draw state is multiplied in.
		scratchState.copyFrom(color);

		if (this.visibilityProvider != null) {
			scratchVector.set(this.visibilityProvider.getPosition2());
			scratchState.multiply(this.visibilityProvider.getDrawable());
		}

		if (this.scroller != null) {
			scratchVector.y += this.scroller.getPosition3();
		}

		if (this.bitmapCreator == null) {
			DebugLog.log("labelMD2", "mBitmapCreater==null");
		}

		TextureCuttingTable cuttingTable = this.bitmapCreator.getCuttingTable();

		for (int row = 0; row < cuttingTable.regions.length; row++) {
			for (int col = 0; col < cuttingTable.regions[row].length; col++) {
				// Each region is placed cuttingTable.width * col * scaleX further right; y ignores
				// the row index, so every region shares one baseline.
				this.renderer.addSpriteSized(this.entryId, cuttingTable.regions[row][col], this.depth,
						this.position.x + offset2.x + scratchVector.x + xBase + cuttingTable.width * col * this.scaleX,
						this.position.y + offset2.y + scratchVector.y,
						scratchState, this.scaleX, this.scaleY);
			}
		}
	}

	private SwipeScroller scroller;
	private int minOffset = 0;
	private int maxOffset = 0;
	static Vector2 scratchVector = new Vector2();
	static Color scratchState = new Color();
}

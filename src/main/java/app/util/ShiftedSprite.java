/*
 * Draws the way BaseSprite.drawFrame does in normal mode, but takes a vertical offset on each
 * call, so the sprite can be drawn shifted without changing its stored position.
 */
package app.util;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;

public final class ShiftedSprite extends BaseSprite {
	public ShiftedSprite(int resId, SpriteLayer renderer, int layer) {
		super(resId, renderer, layer);
	}

	/**
	 * This overload sits beside the inherited draw(), which still draws with no shift.
	 */
	public final void draw(int dy) {
		if (this.visible) {
			Vector2 tmpPos= GlobalState.unlockManager.obtain();
			Color tmpColor= (Color) GlobalState.scoreManager.obtain();
			tmpPos.set(this.position);
			tmpColor.copyFrom(this.color);
			if (this.parent != null) {
				tmpPos.add(this.parent.getPosition2());
				tmpColor.multiply(this.parent.getDrawable());
			}
			FloatRect img= !this.useAltImage ? this.image : this.altImage;
			// Scale and pivot are chosen by the same four cases as BaseSprite.drawFrame.
			if (this.centered) {
				if (this.customScale) {
					// dy is added after the parent offset, so position y 10, parent y 100 and dy
					// -5 draw at y 105.
					this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y + dy, tmpColor, this.scaleX, this.scaleY, this.rotation, img.width * 0.5f, img.height * 0.5f, SpriteEntry.MODE_NORMAL);
				} else {
					this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y + dy, tmpColor, this.baseScale, this.baseScale, this.rotation, img.width * 0.5f, img.height * 0.5f, SpriteEntry.MODE_NORMAL);
				}
			} else if (this.customScale) {
				this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y + dy, tmpColor, this.scaleX, this.scaleY, this.rotation, 0.0f, 0.0f, SpriteEntry.MODE_NORMAL);
			} else {
				this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y + dy, tmpColor, this.baseScale, this.baseScale, this.rotation, 0.0f, 0.0f, SpriteEntry.MODE_NORMAL);
			}
			GlobalState.unlockManager.release(tmpPos);
			GlobalState.scoreManager.release(tmpColor);
		}
	}
}

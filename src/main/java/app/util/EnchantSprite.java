/*
 * Draws an enchantment icon together with its frame. The icon uses the enchant hall image until
 * setEnchant swaps in the enhancement's max-level base id. draw then queues the icon and has
 * EnchantFrame draw the frame at the same position, color, scale and pivot.
 */
package app.util;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.fusion.control.EnchantFrame;

public final class EnchantSprite extends BaseSprite {
	private Enhancement enchantData;

	public EnchantSprite(SpriteLayer renderer, int layer) {
		super(R.drawable.enchant_hall_80x80, renderer, layer);
	}

	public final void setEnchant(Enhancement enchant) {
		this.enchantData= enchant;
		if (enchant != null) {
			// Only imageId changes here; image and altImage keep the regions taken in the
			// constructor, whereas setImageId re-reads them. A null enchant keeps the previous id
			// but still clears enchantData.
			this.imageId= enchant.getMaxLevelBase();
		}
	}

	@Override
	public final void draw() {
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
			if (this.centered) {
				// The frame is queued right after the icon on the same layer and with the same
				// pivot, so the two stay aligned. Rotation goes to the icon only, and custom scale
				// and frame mode are not used here.
				this.renderer.addSpriteTransformed(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, this.rotation, img.width * 0.5f, img.height * 0.5f);
				EnchantFrame.drawFrame(this.enchantData, this.renderer, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, img.width * 0.5f, img.height * 0.5f);
			} else {
				this.renderer.addSpriteTransformed(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, this.rotation, 0.0f, 0.0f);
				EnchantFrame.drawFrame(this.enchantData, this.renderer, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, 0.0f, 0.0f);
			}
			GlobalState.unlockManager.release(tmpPos);
			GlobalState.scoreManager.release(tmpColor);
		}
	}
}

package v01.MD.battle.button;

import app.core.UiMessage;
import app.text.draw.HelpMessage;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.fusion.control.EnchantFrame;
import app.util.Vector2;

/**
 * A help button that shows a weapon enhancement's image with its enchant frame drawn over it.
 * setEnhancement swaps the image to the id from getMaxLevelBase, and a null enhancement keeps the
 * current image. draw and render each draw the image, then the frame at the same point with the
 * same tint, and zoom for both frame scales. Only render adds the parent's position to both.
 */
public final class WeaponButton extends HelpButton {

	private Enhancement weapon;

	public WeaponButton(SpriteLayer r, int layer, HelpMessage helpIcon, float zoom, UiMessage helpType) {
		// Starts with the sword image until setEnhancement supplies an enhancement.
		super(r, layer, v01.MD.R.drawable.weapon_sword1, helpIcon, zoom, helpType);
	}

	public final void setEnhancement(Enhancement weapon) {
		this.weapon = weapon;

		if (this.weapon != null) {
			// false takes the whole texture's region rather than a cutting-table tile.
			setImage(false, this.weapon.getMaxLevelBase());
		}
	}

	@Override
	public final void draw() {
		if (visible) {
			tint.copyFrom(color);

			if (parent != null) {
				tint.multiply(parent.getDrawable());
			}

			renderer.addSpriteScaled(imageId, image, layer, position.x, position.y, tint, zoom);
			// Drawn after the image so the frame lies on top of it on the same layer.
			EnchantFrame.drawFrame(
					weapon,
					renderer,
					layer,
					position.x,
					position.y,
					tint,
					zoom,
					zoom,
					0f,
					0f);
		}
	}

	@Override
	public final void render() {
		if (visible) {
			Vector2 offset = Vector2.ZERO;
			tint.copyFrom(color);

			if (parent != null) {
				offset = parent.getPosition2();
				tint.multiply(parent.getDrawable());
			}

			renderer.addSpriteScaled(
					imageId,
					image,
					layer,
					position.x + offset.x,
					position.y + offset.y,
					tint,
					zoom);

			// Uses the same parent-adjusted point as the image so the frame stays aligned with it.
			EnchantFrame.drawFrame(
					weapon,
					renderer,
					layer,
					position.x + offset.x,
					position.y + offset.y,
					tint,
					zoom,
					zoom,
					0f,
					0f);
		}
	}
}

/*
 * Draws an equipment slot by rendering its owning skill's icon at the centre of the slot's bounds.
 * The constructor sets a 0.8 scale and drawOverlay multiplies it by 3, so the icon is drawn at 2.4
 * times that scale unless the scale is later changed.
 */
package v01.MD.dungeon.battle.effect;

import v01.MD.d.battle.EquipItem;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;

public final class FireEffect extends EquipItem{

	public FireEffect(SpriteLayer layer, int level) {
		super(layer,level);
		this.setScale(0.8f,0.8f);
	}

	@Override
	public final void drawOverlay(){
		// Centre of the slot's own bounds, taken from position plus half the width and height.
		float centerX = position.x + (this.getWidth()/2.0f);
		float centerY = position.y + (this.getHeight()/2.0f);
		// The origin is half the icon's texture region, taken from the texture rather than from
		// the slot.
		float originX = TextureManager.getTexture(owner.iconRes).region.width / 2.0f;
		float originY = TextureManager.getTexture(owner.iconRes).region.height / 2.0f;

		renderer.addSpriteTransformed(
				owner.iconRes,
				TextureManager.getTexture(owner.iconRes).region,
				layer,
				centerX,
				centerY,
				Color.WHITE,
				scaleX * 3f,
				scaleY * 3f,
				0f,
				originX,
				originY
			);
	}

}

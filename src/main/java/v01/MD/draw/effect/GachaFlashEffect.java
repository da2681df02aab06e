/*
 * Builds the gacha flash animation on a caller-chosen layer: six frames of 10 ticks from four
 * cells of one sheet, with a fixed velocity.
 */
package v01.MD.draw.effect;

import v01.MD.R;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;

/**
 * ガチャ抽選時の光のエフェクト。
 */
public final class GachaFlashEffect extends Effect {

	public GachaFlashEffect(SpriteLayer renderer, int layer) {
		super(renderer, layer);
		
		FloatRect[][] cells = TextureCuttingTable.tile256.regions;
		// Plays cells (0,0), (1,0), (0,1), (1,1), then steps back through (0,1) and (1,0), 60
		// updates in all.
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[0][0], 10));
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[1][0], 10));
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[0][1], 10));
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[1][1], 10));
		
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[0][1], 10));
		this.frames.add(new EffectFrame(R.drawable.gacha_flash, cells[1][0], 10));
		
		this.blendMode = SpriteEntry.MODE_ALIGNED;
		
		this.velocity.set(0x80, 0x80);
		this.velocity.add(7, -5);
	}
	
	
}

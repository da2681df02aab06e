/*
 * Builds the fusion animation on layer 7 at double scale and half intensity, from eight cells of
 * the fusion sheet.
 */
package v01.MD.draw.effect;

import v01.MD.R;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;

/**
 * 融合時のエフェクト・オブジェクトです。
 */
public final class FusionEffect extends Effect {
	
	public FusionEffect(SpriteLayer renderer) {
		super(renderer, 7);
		
		this.scale = 2.0f;
		setIntensity(0.5f);
		
		FloatRect[][] cells = TextureCuttingTable.tile120.regions;
		
		// Columns 0 to 3 of row 0, then of row 1, 5 ticks each, so this non-looping effect lasts
		// 40 updates before EffectManager drops it.
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[0][0], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[1][0], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[2][0], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[3][0], 5));

		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[0][1], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[1][1], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[2][1], 5));
		frames.add(new EffectFrame(R.drawable.effect_fusion_512_512_120cut, cells[3][1], 5));
		
		this.blendMode = SpriteEntry.MODE_ALIGNED;
	}
}

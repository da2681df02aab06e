/*
 * Builds the recovery animation on layer 3 at scale 1.2, playing 18 frames of the recovery sheet
 * once, 5 ticks each, so it lasts 90 updates.
 */
package v01.MD.draw.effect;

import v01.MD.R;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;

/**
 * 回復時のエフェクト・オブジェクトです。
 */
public final class RecoveryEffect extends Effect {
	
	public RecoveryEffect(SpriteLayer renderer) {
		super(renderer, 3);
		
		this.scale = 1.2f;
		
		// Unlike addRecoveryFrames, which takes six cells of the same sheet, this list is spelled
		// out cell by cell.
		FloatRect[][] cells = TextureCuttingTable.tile128Quad.regions;
		
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[0][0],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[1][0],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[2][0],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[3][0],  5));
		
		// Row 1 plays three times in a row, holding the middle of the animation for 60 updates
		// before the closing cells.
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[0][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[1][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[2][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[3][1],  5));
		
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[0][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[1][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[2][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[3][1],  5));

		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[0][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[1][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[2][1],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[3][1],  5));
		
		// Only columns 0 and 1 of row 2 are used, ending the animation.
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[0][2],  5));
		frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, cells[1][2],  5));
		
		this.blendMode = SpriteEntry.MODE_ALIGNED;
	}
}

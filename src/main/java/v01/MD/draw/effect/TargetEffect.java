/*
 * Shows the recovery frames looping at scale 0.8 as a marker placed from a point, an offset and a
 * unit.
 */
package v01.MD.draw.effect;

import app.util.Vector2;
import game.fighter.frames.Unit;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;

public final class TargetEffect extends Effect {

	private Vector2 offset;
	
	public TargetEffect(SpriteLayer renderer, int layer) {
		super(renderer, layer);
		
		this.offset = new Vector2();
		this.scale = 0.8f;
		
		addRecoveryFrames();
		
		this.blendMode = SpriteEntry.MODE_ALIGNED;
		this.looping = true;
		setIntensity(1.0f);
	}
	
	/**
	 * Only sets position: v moved by (-6, -10), minus offset, then 22 further left when the unit's
	 * classId value is nonzero or 4 when it is zero; draw() must still be called.
	 */
	public final void drawAt(final Vector2 v, final Unit unit) {
		position.set(v);
		
		position.add(-6, -10);
		position.subtract(offset);
		
		if (unit != null) {
			if (unit.classId.getValue() != 0) {
				position.x -= 22;
			} else {
				position.x -= 4;
			}
		}
	}
	
	public final void setOffset(final Vector2 v) {
		offset.set(v);
	}
}

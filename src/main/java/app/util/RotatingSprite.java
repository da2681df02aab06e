/*
 * Always drawn on layer 2 with a uniform baseScale, and rotates by its own angle around a stored
 * pivot.
 */
package app.util;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;

public class RotatingSprite extends BaseSprite {
	private Vector2 pivot= new Vector2();
	private float rotation2;
	public RotatingSprite(int resId, SpriteLayer renderer) {
		super(resId, renderer, 2);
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
			// The inherited centered, customScale and rotation fields have no effect here; only
			// rotation2 and pivot shape the transform.
			this.renderer.addSpriteTransformed(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, this.rotation2, this.pivot.x, this.pivot.y);
			GlobalState.unlockManager.release(tmpPos);
			GlobalState.scoreManager.release(tmpColor);
		}
	}

	public final void setRotation(float deg) {
		this.rotation2= deg;
	}

	public final float getRotation() {
		return this.rotation2;
	}

	/**
	 * The pivot uses the scaled size, so a 16x16 region with baseScale 2 pivots at 16,16. Call
	 * this again after baseScale changes.
	 */
	public final void centerPivot() {
		this.pivot.set(getWidth() / 2.0f, getHeight() / 2.0f);
	}
}

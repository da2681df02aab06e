/*
 * Drives a Bouncer built on the sprite's own position. setEndpoints must run before setOffset or
 * setThickness, which use that Bouncer, and update skips stepping until the Bouncer exists.
 */
package app.util;

import app.text.draw.SpriteLayer;
import v01.MD.game.anim.Bouncer;

public final class LineSprite extends BaseSprite {
	private Bouncer path;

	public LineSprite(int resId, SpriteLayer renderer, int layer) {
		super(resId, renderer, layer);
	}

	public final void setEndpoints(Vector2 start, Vector2 end) {
		this.path= new Bouncer(this.position, this.position);
		this.path.addForce(start);
		this.path.addOffset(end);
	}

	public final void setOffset(float dx, float dy) {
		this.path.setBounds(dx, dy);
	}

	public final void setThickness(int width) {
		this.path.setDelay(width);
	}

	public final void update() {
		if (this.path != null) {
			this.path.step();
		}
	}
}

/*
 * Pairs an icon view and a right-aligned 24-size label that are positioned, updated and drawn
 * together as one row.
 */
package app.game.task;

import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

public final class AttributeGroup {
	public AttributeGroup(SpriteLayer renderer, int imageId, int depth) {
		this.offset = 0;
		this.scale = 1.0f;
		this.headView = new AttributeFloatView(renderer, depth, imageId, 1.0f, UiMessage.PARAMETER_TYPE_ATTACK);
		this.labelView = new LabelView(renderer);
		this.labelView.depth = depth;
		this.labelView.fontSize = 24;
		this.labelView.alignRight = true;
	}

	public final void refreshViews() {
		this.headView.update();
		this.labelView.update();
	}

	public final void render() {
		this.headView.draw();
		// The label gets a zero extra offset, so only its own position counts.
		this.labelView.draw(Vector2.ZERO);
	}

	public final void setPosition(float x, float y) {
		// Each call replaces the stored vector, so getVector returns the last position set; the
		// label is shifted right by offset, which is 0 until expandOffset.
		this.vector = new Vector2(x, y);
		this.headView.position.set(this.vector);
		this.labelView.position.set(this.vector);
		this.labelView.position.x += this.offset;
	}

	public final Vector2 getVector() {
		return this.vector;
	}

	/**
	 * Affects only later setPosition calls; views already placed are not moved.
	 */
	public final void expandOffset() {
		this.offset = 230;
	}

	public final void setLabel(String label) {
		this.labelView.setTextAndRefresh(label);
	}

	private int offset;
	private AttributeFloatView headView;
	private LabelView labelView;
	private Vector2 vector;
	private final float scale;
}

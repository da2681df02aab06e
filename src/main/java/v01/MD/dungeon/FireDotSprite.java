/*
 * Animated button showing a fire dot image with a centred name label. animate jitters the draw
 * offset along two independent sine waves whose phases advance by random steps, and drawFront
 * passes that offset to the renderer. The label is drawn in drawBack after the button's own back
 * pass.
 */
package v01.MD.dungeon;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.AnimatedButton;
import app.util.Vector2;

/**
 * ドット絵が動くアニメーション
 *
 */
public final class FireDotSprite extends
	AnimatedButton {

	/**
	 * Static scratch vector, reused by every instance's drawFront.
	 */
	static Vector2 tmp = new Vector2();

	final int period = 20;

	float pulseRadius;

	public float offsetX = 0;

	public float offsetY = 0;

	Vector2 labelPos = new Vector2();

	private float radiusX = 0;
	private float radiusY = 0;

	float timeA = 0;

	float timeB = 0;

	/**
	 * A phase advance of 40 equals one full sine turn.
	 */
	final float cycle = 40;

	BitmapLabel nameLabel;

	public FireDotSprite(SpriteLayer r, ClickAction clickAction,
		Vector2 pos) {
		super(r, clickAction, pos,
			R.drawable.fire_dot2_64);
		String n = GlobalState.activity.getString(R.string.att_dungeon_button_fire);

		labelPos.set(pos);
		// The label sits at offset (70.4, 45) from the button.
		labelPos.add(16 * 4.4f, 45);

		nameLabel = new BitmapLabel(r, n, 20, true, false, 0, labelPos);
		nameLabel.alignCenter = true;
	}

	public final void animate() {
		// radiusX of 0 marks the first call. The size is read from the image and scale, and the
		// amplitude is 30% of the scaled width; a width of 64 at scale 1 gives 19.2.
		if (radiusX == 0) {
			radiusX = image.width * scaleX;
			radiusY = image.height * scaleY;
			pulseRadius = radiusX * 0.3f;
		}

		// Each axis advances by its own random step, so the two motions drift apart.
		timeA += GlobalState.randomGenerator.nextDouble();
		timeB += GlobalState.randomGenerator.nextDouble();

		// Time modulo 40 is mapped onto 0 to 2π.
		float rateA = timeA % cycle * 6.2831855f / cycle;
		float rateB = timeB % cycle * 6.2831855f / cycle;

		offsetX = (float) Math.sin(rateA) * pulseRadius;
		offsetY = (float) Math.sin(rateB) * pulseRadius;
	}

	@Override
	public final void drawBack() {
		super.drawBack();
		nameLabel.draw(Vector2.ZERO);
	}

	@Override
	public final void drawFront() {
		// Draws only when visible, with an image set and any parent visible; the parent's position
		// and colour are folded in.
		if (visible && imageId > 0
			&& (parent == null || parent.isVisible())) {
			tmp.set(Vector2.ZERO);

			// The colour is borrowed from a pool and handed back after the draw call.
			Color c = (Color) GlobalState.scoreManager
				.obtain();
			c.copyFrom(color);

			if (parent != null) {
				tmp.set(parent.getPosition2());

				c.multiply(parent.getDrawable());
			}

			// Per-axis scale is multiplied by the uniform scale; the offset from animate goes in
			// as a separate offset.
			renderer.addEntryWithOffset(TextureManager.getTexture(imageId),
				image, layer, position.x + tmp.x,
				position.y + tmp.y, c, scaleX * scale,
				scaleY * scale, imageCenter.x,
				imageCenter.y, SpriteEntry.MODE_NORMAL,
				offsetX, offsetY);

			GlobalState.scoreManager.release(c);
		}
	}
}

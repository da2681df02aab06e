/*
 * Base class for the on-screen buttons, combining drawing, touch handling and per-frame animation.
 * Touches enter through handleTouch. It calls onPress when the collider is hit and onRelease when
 * the tracked touch lifts. Subclasses override these hooks and call the base versions to keep the
 * pressed, touching and camera-drag flags consistent. update, called once per frame, advances the
 * alpha fade and the slide between moveDelta and returnTarget. updatePulse separately animates the
 * scale after a press. drawFront draws the normal image, scaled by that pulse, and drawBack draws
 * the gray image only while pressed. Both tint by the parent's color and offset by its position.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.HitBox;
import v01.MD.input.PositionProvider;
import v01.MD.input.TouchPoint;
import app.util.Renderable;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

public abstract class UiWidget implements Renderable, PositionProvider {

	public static final Color WHITE_TINT = new Color(1, 1, 1, 1);
	public static final Color DIM_TINT = new Color(1, 1, 0, 0.4f);

	/**
	 * 20 squared: a lift within 20 units of where the touch began counts as a tap.
	 */
	public static final float TOUCH_RADIUS_SQ = (float) Math.pow(20, 2);

	/**
	 * Shared scratch vector for every widget, used only inside handleTouch.
	 */
	public static Vector2 touchDelta = new Vector2();;

	// オブジェクトの座標変換用スクラッチ
	static Vector2 offsetScratch = new Vector2();

	/**
	 * When true, a press starts the shrink, grow and settle scale animation in updatePulse.
	 */
	public boolean pulsing = false;
	public FloatRect image;
	protected FloatRect grayImage;
	public TouchPoint touch;
	public Vector2 offScreen;
	/**
	 * When set, drawing and sliding use this offset on top of position instead of moving position
	 * itself.
	 */
	public Vector2 extraOffset;
	public int moveMode = 0;
	protected float scale = 1.0f;
	/**
	 * Frame of the last release, used to detect a second release within 20 frames.
	 */
	protected int lastTouchTime = 0;
	private float fadeStart;
	private float fadeEnd;
	private float fadeDuration;
	private float fadeProgress;
	/**
	 * When false, a press marks the touch point consumed so later widgets ignore it; when true,
	 * the point is left for others.
	 */
	public boolean consumesTouch = false;

	private final float pulseMin;
	private final float pulseMax;
	private final float pulseNormal;
	private final float pulseShrinkStep;
	private final float pulseGrowStep;

	private int pulseState;
	private int fadeState;

	public boolean touching;
	public boolean pressed;
	public boolean enabled;
	protected SpriteLayer renderer;
	protected int imageId;
	protected int grayImageId;
	public int layer;
	public HitBox collider;
	protected Vector2 imageCenter;
	public boolean visible;
	public Vector2 position;
	public Color color;
	public Color grayColor;
	public Vector2 returnTarget;
	/**
	 * moveDelta is the slide target for moveMode 1; moveStep is added, or subtracted in mode 2,
	 * once per update.
	 */
	public Vector2 moveDelta;
	public Vector2 moveStep;
	protected Renderable parent;
	public float scaleX;
	public float scaleY;
	protected int pressSound;
	protected int releaseSound;
	public int touchTimeout;

	/**
	 * Textures for both ids are loaded before their regions are read, and the collider is sized
	 * from the normal image when it exists.
	 */
	public UiWidget(SpriteLayer r, int normalId, int grayId) {
		pulseMin = 0.8f;
		pulseMax = 1.4f;
		pulseNormal = 1.0f;
		pulseShrinkStep = 0.030f;
		pulseGrowStep = 0.045f;
		pulseState = PulseState.IDLE;
		fadeState = FadeState.IDLE;
		TextureManager.load(normalId);
		TextureManager.load(grayId);
		pressed = false;
		enabled = true;
		renderer = r;
		imageId = normalId;
		grayImageId = grayId;
		loadNormalImage();
		loadGrayImage();
		layer = 0;
		collider = new HitBox();

		if (image != null) {
			collider.width = image.width;
			collider.height = image.height;
			imageCenter = new Vector2(image.width / 2f, image.height / 2f);
		}

		collider.anchor = this;
		collider.camera = r;
		visible = true;
		position = new Vector2();
		imageCenter = new Vector2();
		color = new Color(WHITE_TINT);
		grayColor = new Color(DIM_TINT);
		returnTarget = new Vector2();
		moveDelta = new Vector2();
		moveStep = new Vector2();
		parent = null;
		scaleX = 1f;
		scaleY = 1f;
		pressSound = R.raw.se_maoudamashii_system40;
		releaseSound = -1;
		touchTimeout = 60;
	}

	/**
	 * The collider is scaled by the ratio of new to old scale, e.g. width 100 at scale 1 becomes
	 * 40 after setScale(0.4f, 0.4f) and 100 again after setScale(1f, 1f).
	 */
	public final void setScale(float newScaleX, float newScaleY) {
		collider.width *= (newScaleX / scaleX);
		collider.height *= (newScaleY / scaleY);
		scaleX = newScaleX;
		scaleY = newScaleY;
	}

	/**
	 * Shrinks the collider to 0.4 scale and offsets it by half its new size.
	 */
	public final void shrinkCollider() {
		setScale(0.4f, 0.4f);
		collider.offsetX = collider.width / 2f;
		collider.offsetY = collider.height / 2f;
	}

	public void setParent(Renderable r) {
		parent = r;
		collider.setTransform(r);
	}

	public final Renderable getParent() {
		return parent;
	}

	public void draw() {
		if (visible) {
			drawFront();
			drawBack();
		}
	}

	/**
	 * The tint comes from a shared pool and must be released after use. The scale includes the
	 * pulse factor, and drawing is skipped while the parent is hidden.
	 */
	public void drawFront() {
		if (visible && imageId > 0) {
			if (parent == null || parent.isVisible()) {
				offsetScratch.set(Vector2.ZERO);
				Color tint = (Color) GlobalState.scoreManager.obtain();
				tint.copyFrom(color);

				if (parent != null) {
					offsetScratch.set(parent.getPosition2());
					tint.multiply(parent.getDrawable());
				}

				if (extraOffset != null) {
					renderer.addSpriteTransformed(imageId, image, layer,
							position.x + extraOffset.x + offsetScratch.x, position.y + extraOffset.y
									+ offsetScratch.y, tint, scaleX * scale, scaleY * scale, 0f,
							imageCenter.x, imageCenter.y);
				} else {
					renderer.addSpriteTransformed(imageId, image, layer, position.x + offsetScratch.x,
							position.y + offsetScratch.y, tint, scaleX * scale, scaleY * scale, 0f,
										  imageCenter.x, imageCenter.y);
				}
				GlobalState.scoreManager.release(tint);

			}
		}
	}

	/**
	 * Draws the gray image only while pressed, with grayColor and without the pulse factor.
	 */
	public void drawBack() {
		if (visible && grayImageId > 0) {
			if (parent == null || parent.isVisible()) {
				offsetScratch.set(Vector2.ZERO);
				Color tint = (Color) GlobalState.scoreManager.obtain();
				tint.copyFrom(grayColor);

				if (parent != null) {
					offsetScratch.set(parent.getPosition2());
					tint.multiply(parent.getDrawable());
				}

				if (pressed && grayImageId != 0) {
					if (extraOffset != null) {
						renderer.addSpriteTransformed(grayImageId, grayImage, layer,
								position.x + extraOffset.x + offsetScratch.x, position.y + extraOffset.y
										+ offsetScratch.y, tint, scaleX, scaleY, 0f, imageCenter.x,
								imageCenter.y);
					} else {
						renderer.addSpriteTransformed(grayImageId, grayImage, layer,
								position.x + offsetScratch.x, position.y + offsetScratch.y, tint, scaleX,
								scaleY, 0f, imageCenter.x, imageCenter.y);
					}
				}

				GlobalState.scoreManager.release(tint);

			}
		}
	}

	/**
	 * Draws both images at an explicit offset, ignoring the parent and the extra offset, with its
	 * pivot at the image's corner.
	 */
	public final void drawAt(Vector2 offset) {
		if (visible) {
			if (visible) {
				renderer.addSpriteTransformed(imageId, image, layer, position.x + offset.x, position.y
						+ offset.y, color, scaleX, scaleY, 0, 0, 0);
			}
			if (visible && pressed && grayImageId != 0) {
				renderer.addSpriteTransformed(grayImageId, grayImage, layer, position.x + offset.x,
						position.y + offset.y, grayColor, scaleX, scaleY, 0, 0, 0);
			}
		}
	}

	/**
	 * A lifted tracked touch ends the press, and any other point may start one.
	 */
	public boolean handleTouch(TouchPoint point) {
		boolean result = false;

		if (visible && enabled && point != null) {
			if (point == touch && !touch.down) {
				touchDelta.set(touch.startX - touch.x, touch.startY - touch.y);
				// Tap test, e.g. start (100,100) and lift at (110,115) gives 100+225=325 < 400, so
				// onTouching runs if the hold lasted under touchTimeout frames (60 by default).
				if ((touchDelta.lengthSquared() < TOUCH_RADIUS_SQ) && (touch.upFrame - touch.downFrame < touchTimeout)) {
					onTouching(point);
				}
				// A release within 20 frames of the previous one also calls onIdle.
				if (point.upFrame - lastTouchTime <= 20) {
					onIdle();
				}

				result = onRelease(point);
			} else {

				// A held touch that slides off the collider cancels the press without calling
				// onRelease.
				if (point == touch && touching && !collider.contains(touch)) {
					onTouchCancel(point);
				}

				if (collider.isTouched(point) && !point.consumed) {

					if (!consumesTouch) {
						point.consumed = true;
					}

					result = onPress(point);
				}
			}
		}

		return result;
	}

	/**
	 * Sets the camera's drag suppression so dragging on the button does not scroll the map;
	 * onRelease clears it.
	 */
	public boolean onPress(TouchPoint point) {
		touch = point;
		pressed = true;
		touching = true;
		MapCamera.suppressDrag = true;

		// Play button sound.
		if (pressSound > 0) {
			SoundManager.instance.playSound(pressSound);
		}

		// Restarting from 1.0 means a new press replays the whole pulse from its start.
		if (pulsing) {
			pulseState = PulseState.SHRINKING;
			scale = 1.0f;
		}

		return true;
	}

	/**
	 * Subclass overrides should call this to clear the pressed state and restore camera dragging.
	 */
	public boolean onRelease(TouchPoint point) {
		pressed = false;
		touch = null;
		touching = false;
		MapCamera.suppressDrag = false;

		if (releaseSound > 0) {
			SoundManager.instance.playSound(releaseSound);
		}

		lastTouchTime = point.upFrame;
		return true;
	}

	public void onTouching(TouchPoint point) {
	}

	public void onIdle() {
	}

	public void onTouchCancel(TouchPoint point) {
		pressed = false;
		touching = false;
	}

	@Override
	public Vector2 getPosition() {
		return position;
	}

	@Override
	public final Color getDrawable() {
		return color;
	}

	@Override
	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Shrinks by 0.03 a frame to 0.8, grows by 0.045 to 1.4, then shrinks by 0.03 to settle at
	 * 1.0, about 7, 14 and 14 calls.
	 */
	public final void updatePulse() {
		if (pulsing) {
			switch (pulseState) {
				case PulseState.SHRINKING:
					scale -= pulseShrinkStep;
					if (scale <= pulseMin) {
						scale = pulseMin;
						pulseState = PulseState.GROWING;
					}
					break;

				case PulseState.GROWING:
					scale += pulseGrowStep;
					if (pulseMax <= scale) {
						scale = pulseMax;
						pulseState = PulseState.RECOVERING;
					}
					break;

				case PulseState.RECOVERING:
					scale -= pulseShrinkStep;
					if (scale <= pulseNormal) {
						scale = pulseNormal;
						pulseState = PulseState.IDLE;
					}
					break;
			}
		}
	}

	/**
	 * Fade progress moves by 1 per call and is clamped to 0 through fadeDuration. Fading in pushes
	 * alpha toward fadeEnd and fading out toward fadeStart.
	 */
	public void update() {
		switch (fadeState) {
			case FadeState.FADING_IN:
				fadeProgress += 1f;
				fadeProgress = Math.min(fadeDuration, fadeProgress);
				applyFade(fadeProgress);

				if (fadeDuration <= fadeProgress) {
					fadeState = FadeState.IDLE;
				}

				break;

			case FadeState.FADING_OUT:
				fadeProgress -= 1f;
				fadeProgress = Math.max(fadeProgress, 0f);
				applyFade(fadeProgress);

				if (fadeProgress <= 0f) {
					fadeState = FadeState.IDLE;
				}
				break;
		}

		// moveMode 1 moves toward pressTarget, 2 moves back toward returnTarget
		if (moveMode != 0 && returnTarget != null) {
			// Example: position (0,0), moveDelta (10,0), moveStep (4,0) steps to 4 and 8, then
			// snaps to 10 once the remaining squared distance 4 is under 16.
			if (moveMode == 1) {
				if (extraOffset != null) {
					if (extraOffset.distanceSquared(moveDelta) < moveStep.lengthSquared()) {
						extraOffset.set(moveDelta);
						moveMode = 0;
					} else {
						extraOffset.add(moveStep);
					}
				} else {
					if (position.distanceSquared(moveDelta) < moveStep.lengthSquared()) {
						position.set(moveDelta);
						moveMode = 0;
					} else {
						position.add(moveStep);
					}
				}
			} else {
				if (extraOffset != null) {
					if (extraOffset.distanceSquared(returnTarget) < moveStep.lengthSquared()) {
						extraOffset.set(returnTarget);
						moveMode = 0;
					} else {
						extraOffset.subtract(moveStep);
					}
				} else {
					if (position.distanceSquared(returnTarget) < moveStep.lengthSquared()) {
						position.set(returnTarget);
						moveMode = 0;
					} else {
						position.subtract(moveStep);
					}
				}
			}
		}
	}

	/**
	 * The slide always starts, but the fade starts only when fadeDuration is positive, which also
	 * keeps applyFade from dividing by zero.
	 */
	public final void startFadeIn() {
		moveMode = 1;
		if (0f < fadeDuration) {
			fadeState = FadeState.FADING_IN;
		}
	}

	public final void startFadeOut() {
		moveMode = 2;
		if (0f < fadeDuration) {
			fadeState = FadeState.FADING_OUT;
		}
	}

	/**
	 * Resizes the collider to the new image times the current scale and recentres its offset.
	 */
	public final void setImageId(int id) {
		imageId = id;
		TextureManager.load(imageId);
		image = TextureManager.getTexture(imageId).region;
		if (image != null) {
			collider.width = image.width * scaleX;
			collider.height = image.height * scaleY;
			imageCenter = new Vector2(image.width / 2f, image.height / 2f);
		}
		collider.anchor = this;
		setScale(scaleX, scaleY);
		updateCollider();
	}

	/**
	 * Width from the texture and scaleX only; the pulse factor is not included.
	 */
	public final float getWidth() {
		return TextureManager.getTexture(imageId).region.width * scaleX;
	}

	public final float getHeight() {
		return TextureManager.getTexture(imageId).region.height * scaleY;
	}

	@Override
	public Vector2 getPosition2() {
		return position;
	}

	public final void setGrayImageId(int id) {
		TextureManager.load(id);
		grayImageId = id;
		loadGrayImage();
	}

	public final void setPressSound(int id) {
		pressSound = id;
	}

	public final void resetPulse() {
		pulseState = PulseState.IDLE;
		scale = 1.0f;
	}

	/**
	 * Requires image to be non-null, because it reads the image size.
	 */
	public final void updateCollider() {
		imageCenter.x = image.width / 2f;
		imageCenter.y = image.height / 2f;
		collider.offsetX = imageCenter.x * scaleX;
		collider.offsetY = imageCenter.y * scaleY;
	}

	/**
	 * Sets up a 20-update fade between alpha 1.0 and 0.0.
	 */
	public final void initFade() {
		fadeStart = 1.0f;
		fadeEnd = 0.0f;
		fadeDuration = 20.0f;
	}

	/**
	 * A zero duration stops later startFadeIn and startFadeOut calls from starting a fade.
	 */
	public final void stopFade() {
		fadeDuration = 0.0f;
	}

	public final void setRenderer(SpriteLayer r) {
		renderer = r;
		collider.camera = renderer;
	}

	/**
	 * Linear blend, e.g. progress 10 of 20 with start 1 and end 0 gives alpha 0.5.
	 */
	private void applyFade(float f) {
		float ratio = f / fadeDuration;
		color.alpha = fadeStart + ratio * (fadeEnd - fadeStart);
	}

	public final void loadNormalImage() {
		if (imageId > 0) {
			image = TextureManager.getTexture(imageId).region;
		}
	}

	public final void loadGrayImage() {
		if (grayImageId > 0) {
			grayImage = TextureManager.getTexture(grayImageId).region;
		}
	}

	/**
	 * Fade states are plain int constants starting at 1.
	 */
	private static final class FadeState {

		public static final int IDLE = 1;
		public static final int FADING_IN = 2;
		public static final int FADING_OUT = 3;

		protected FadeState() {
		}
	}

	private static final class PulseState {

		public static final int IDLE = 1;
		public static final int SHRINKING = 2;
		public static final int GROWING = 3;
		public static final int RECOVERING = 4;

		protected PulseState() {
		}
	}
}

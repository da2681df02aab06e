/*
 * Draws one soul stone slot widget and turns a short tap into a listener call. drawFront stacks
 * sprites on layers counted up from the widget's own layer: first the aura frame and light when
 * showAura is set and a stone is present, then a pulsing plus marker when showPlus is set and the
 * slot is empty, then the stone's icon and level sprite with a pulsing overlay. An attached
 * SwipeScroller shifts everything vertically. After resetFade, the scroller also fades the orb
 * near the band edges. Emitter channel A, advanced on each draw, supplies the pulse amount.
 */
package soul;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.util.Vector2;
import v01.MD.game.anim.Animation;
import v01.MD.game.anim.Emitter;
import app.game.task.SwipeScroller;

public final class SoulOrb extends UiWidget {

	/**
	 * Added to the shared offset when showPlus is false, moving the icon and level sprites by 55
	 * on each axis.
	 */
	static final Vector2 frameSize = new Vector2(55.0f, 55.0f);
	/**
	 * Static scratch vector shared by every instance; drawFront resets it to zero before use, so
	 * it carries nothing between draws.
	 */
	static Vector2 offset = new Vector2();
	protected SoulStone skill;
	private SwipeScroller statBonus;
	private ClickAction listener;
	/**
	 * Screen y band outside which the orb fades; both values stay zero until resetFade is called.
	 */
	private int fadeStart2 = 0;
	private int fadeEnd2 = 0;
	private boolean active = true;
	private boolean locked = false;
	private Color glowColor = new Color(1.0f, 1.0f, 1.0f, 0.9f);
	private Color tintColor = new Color();
	private Color whiteColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	private final float alphaFactor = 0.3f;
	private Color fadeColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	public Vector2 secondarySize = new Vector2(60.0f, 75.0f);
	public Vector2 frameOffset = new Vector2();
	public Vector2 secondaryOffset = new Vector2();
	private Vector2 screenPos = new Vector2();
	private Emitter emitter = new Emitter();
	private boolean showAura;
	private boolean showPlus;
	public float scale7;

	public SoulOrb(final SpriteLayer sp, final int image_id, final boolean show_aura, final boolean show_plus) {
		super(sp, image_id, 0);
		// Sets channel A to loop linearly, then stops and rewinds the emitter; drawFront advances
		// it and reads getChannelAWidth as the pulse strength.
		this.emitter.startChannelA(Animation.EaseKind.LINEAR, Animation.PlayModeKind.LOOP, 1.0f, 0.0f, 50);
		this.emitter.stopAll();
		this.emitter.setAllScale(10.0f);
		this.emitter.setAllSpeed(5.0f);
		this.emitter.rewindChannelA();
		this.showAura = show_aura;
		this.showPlus = show_plus;
		this.scale7 = 0.8f;
	}

	public final void setSkill(final SoulStone sk) {
		this.skill = sk;
	}

	public final void setListener(final ClickAction listener) {
		this.listener = listener;
	}

	public final void setStatBonus(final SwipeScroller stat_bonus) {
		this.statBonus = stat_bonus;
	}

	/**
	 * Without this call the band is 0..0, so any y above zero fades: y 15 gives alpha 0.5, and y
	 * 30 or more gives 0.
	 */
	public final void resetFade() {
		this.fadeStart2 = 60;
		this.fadeEnd2 = 410;
	}

	public final void clearSkill() {
		this.skill = null;
	}

	@Override
	public final boolean onPress(final TouchPoint point) {
		return super.onPress(point);
	}

	@Override
	public final void onTouching(final TouchPoint point) {
		// Taps are ignored while active is false; the listener runs before the base class
		// handling.
		if (this.active) {
			if (this.listener != null) {
				this.listener.perform();
			}
			super.onTouching(point);
		}
	}

	@Override
	public final void drawFront() {
		if (this.visible && this.imageId > 0 && (this.parent == null || this.parent.isVisible())) {
			offset.set(Vector2.ZERO);
			// Pooled color borrowed from GlobalState.scoreManager and handed back at the end of
			// this block; every path inside the block reaches the release.
			final Color drawColor = (Color) GlobalState.scoreManager.obtain();
			drawColor.copyFrom(this.color);
			if (this.statBonus != null) {
				// fade out over 30 pixels when scrolled beyond the visible band
				final float screenY = this.position.y + this.statBonus.getPosition3();
				// With the 60..410 band from resetFade, y 45 gives 1 - 15/30 = 0.5, and y 420
				// gives about 0.67.
				if (screenY < this.fadeStart2) {
					drawColor.alpha = 1.0f - (this.fadeStart2 - screenY) / 30.0f;
				} else if (this.fadeEnd2 < screenY) {
					drawColor.alpha = 1.0f - (screenY - this.fadeEnd2) / 30.0f;
				} else {
					drawColor.alpha = 1.0f;
				}
				// Clamps alpha to 0..1, so y 0 (raw value -1.0 with a start of 60) draws fully
				// transparent.
				if (drawColor.alpha < 0.0f) {
					drawColor.alpha = 0.0f;
				}
				if (1.0f < drawColor.alpha) {
					drawColor.alpha = 1.0f;
				}
			}
			if (this.parent != null) {
				// The parent position replaces the zero offset and the parent's drawable color is
				// multiplied in, so the orb follows its container.
				offset.set(this.parent.getPosition2());
				drawColor.multiply(this.parent.getDrawable());
			}
			if (this.statBonus != null) {
				// The scroll shift is added after the parent offset; getPosition reports the
				// position with the same shift.
				offset.y += this.statBonus.getPosition3();
			}
			if (this.showAura) {
				if (this.skill != null) {
					this.renderer.addSpriteTransformed(this.imageId, this.image, this.layer, this.position.x + offset.x + this.frameOffset.x, this.position.y + offset.y + this.frameOffset.y, drawColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0f, this.imageCenter.x, this.imageCenter.y);
					this.renderer.addSpriteTransformed(R.drawable.soul_frame_light_256, null, this.layer + 1, this.position.x + offset.x + this.frameOffset.x, this.position.y + offset.y + this.frameOffset.y, drawColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0f, this.imageCenter.x, this.imageCenter.y);
				}
			}
			this.emitter.advanceAll();
			if (this.showPlus) {
				if (this.skill == null) {
					// pulsing "plus" marker on an empty slot
					this.whiteColor.alpha = this.emitter.getChannelAWidth() * drawColor.alpha;
					this.renderer.addSpriteTransformed(R.drawable.soul_frame_plus_256, null, this.layer + 2, this.position.x + offset.x, this.position.y + offset.y, this.whiteColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0f, this.imageCenter.x, this.imageCenter.y);
				}
			}
			if (!this.showPlus) {
				// Only the icon, level sprite and overlays drawn below get this shift; the aura
				// frame was placed earlier.
				offset.add(SoulOrb.frameSize);
			}
			if (this.skill != null) {
				this.renderer.addSpriteTransformed(this.skill.getIconRes(), null, this.layer + 2, this.position.x + offset.x, this.position.y + offset.y, drawColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0f, this.imageCenter.x, this.imageCenter.y);
				this.tintColor.copyFrom(drawColor);
				this.tintColor.multiply(this.glowColor);
				this.renderer.addSpriteTransformed(this.skill.getLevel(), null, this.layer + 3, this.position.x + offset.x + this.secondaryOffset.x, this.position.y + offset.y + this.secondaryOffset.y, this.tintColor, this.scaleX * this.scale * this.scale7, this.scaleY * this.scale * this.scale7, 0.0f, this.secondarySize.x, this.secondarySize.y);
				// pulsing highlight drawn over both sprites
				this.fadeColor.copyFrom(drawColor);
				// Overlay alpha is pulse width times 0.3 times drawColor alpha: width 1 at full
				// opacity gives 0.3.
				this.fadeColor.alpha = this.emitter.getChannelAWidth() * 0.3f * drawColor.alpha;
				this.renderer.addSpriteWithMode(this.skill.getIconRes(), null, this.layer + 4, this.position.x + offset.x, this.position.y + offset.y, this.fadeColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0f, this.imageCenter.x, this.imageCenter.y, SpriteEntry.MODE_ALIGNED);
				this.renderer.addSpriteWithMode(this.skill.getLevel(), null, this.layer + 4, this.position.x + offset.x + this.secondaryOffset.x, this.position.y + offset.y + this.secondaryOffset.y, this.fadeColor, this.scaleX * this.scale * this.scale7, this.scaleY * this.scale * this.scale7, 0.0f, this.secondarySize.x, this.secondarySize.y, SpriteEntry.MODE_ALIGNED);
			}
			GlobalState.scoreManager.release(drawColor);
		}
	}

	@Override
	public final boolean handleTouch(final TouchPoint point) {
		boolean handled = false;
		if (this.visible && this.enabled && point != null) {
			if (point == this.touch && !this.touch.down) {
				// released: a short tap near its start point triggers onTouching
				this.touchDelta.set(this.touch.startX - this.touch.x, this.touch.startY - this.touch.y);
				// A tap needs squared movement below TOUCH_RADIUS_SQ and a gap of under 60 between
				// downFrame and upFrame.
				if (this.touchDelta.lengthSquared() < TOUCH_RADIUS_SQ && this.touch.upFrame - this.touch.downFrame < 60) {
					this.onTouching(point);
				}
				// onIdle runs when the release comes within 20 of lastTouchTime; both checks run
				// before onRelease decides the result.
				if (point.upFrame - this.lastTouchTime <= 20) {
					this.onIdle();
				}
				handled = this.onRelease(point);
			} else {
				// Dragging the tracked point out of the collider cancels the touch.
				if (point == this.touch && this.touching && !this.collider.contains(this.touch)) {
					this.onTouchCancel(point);
				}
				// A fresh, not yet consumed press inside the collider; the point is marked
				// consumed unless consumesTouch is set.
				if (point.wasPressedThisFrame() && this.collider.isTouched(point) && !point.consumed) {
					if (!this.consumesTouch) {
						point.consumed = true;
					}
					handled = super.onPress(point);
				}
			}
		}
		return handled;
	}

	@Override
	public final Vector2 getPosition() {
		// Returns the same screenPos instance on each call, holding the position plus the scroll
		// shift but not the parent offset.
		this.screenPos.set(this.position);
		if (this.statBonus != null) {
			this.screenPos.y += this.statBonus.getPosition3();
		}
		return this.screenPos;
	}
}

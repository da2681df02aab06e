/*
 * Default per-tick renderer for a battle unit. drawUnit places the animation frame and, when
 * Settings.showExtras is on, adds a shield overlay, a yellow overlay with orbiting stars, and a
 * hit flash. It also draws a shadow while verticalSpeed is positive. drawGauge draws the HP bar,
 * and a face icon is added when the multiplier is below 1. drawGauge needs gaugeTexture from
 * onEnter, so that hook must run before the first gauge.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

public class UnitRenderer extends Action {
	private static UnitRenderer INSTANCE = new UnitRenderer();

	public static UnitRenderer getInstance() {
		return INSTANCE;
	}

	/**
	 * Final, so subclasses share this caching; the red region's size sets the fill width for every
	 * gauge colour.
	 */
	@Override
	public final void onEnter(Actor e) {
        gaugeTexture = TextureManager.getTexture(R.drawable.battle_gauge_r).region;
	}

	@Override
	public void onTick(Actor e) {
		drawUnit(e);
		drawGauge(e);
		if (e.world.getMultiplier() < 1) {
            e.view.addSpriteScaled(R.drawable.battle_fighter_face, null, e.computeCell(), e.position.x - 6, e.position.y + e.height + e.verticalSpeed - 20 + 10, e.color, 0.5f);
		}
	}

	public static void drawUnit(Actor e) {
        e.getDriftPosition();
        final FloatRect[][] tile;
        // Facing 3 uses regions and any other facing uses leftFrames; the targetB x offset is
        // mirrored the same way.
        if (e.facing == 3) {
            tile = e.animation.regions;
        } else {
            tile = e.animation.leftFrames;
        }
		Wave wave = e.getPattern().currentStep(e);
		int frameIndex = wave.kind;
        Vector2 plus = GlobalState.unlockManager.obtain();
		plus.set(e.position);
		plus.y += e.height;
		plus.y += e.verticalSpeed;
        plus.x += e.world.events.getOffset().x;
        plus.y += e.world.events.getOffset().y;
		if (!(wave.targetB == null)) {
            if (e.facing == 3) {
				plus.x += wave.targetB.x;
			} else {
				plus.x -= wave.targetB.x;
			}
			plus.y +=  wave.targetB.y;
		}
		plus.y += 10;
		plus.y += e.getScaleX() * 5.0f - 5.0f;
		if (e.world.getState() == 1) {
            plus.y += e.getScaleX() * 10.0f - 10.0f;
		}
        e.view.addSpriteTransformed(e.flags, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, e.color, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
        if (Settings.showExtras) {
			float shieldRatio;
            // At full shield the overlay alpha is zero, so it is skipped; below full, its alpha
            // comes from getScaledRatio.
            if (e.world.getShieldRatio() >= 1.0f) {
                if (Settings.showExtras) {
                    e.fadeColor.setRgba(1.0f, 1.0f, 1.0f, 0.0f);
				} else {
                    e.color.copyFrom(Color.WHITE);
				}
			} else {
                if (Settings.showExtras) {
                    shieldRatio = e.world.getScaledRatio();
                    e.fadeColor.setRgba(0.0f, 1.0f, 1.0f, shieldRatio);
				} else {
                    shieldRatio = e.world.getShieldRatio();
					Math.pow(shieldRatio, 2);
					if (shieldRatio > 0.60f) shieldRatio = 0.60f;
					if (shieldRatio < 0.0f) shieldRatio = 0.0f;
                    e.color.setRgba(shieldRatio, 1.0f, 1.0f, 1.0f);
				}
			}

            if (e.fadeColor.alpha > 0) {
                e.view.addSpriteTransformed(e.world.depth, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, e.fadeColor, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
			}
			// While the counter runs, a half-transparent yellow copy of the frame is drawn. Two
			// stars circle opposite each other on an ellipse of radius 24 by 8 px, one turn per 60
			// counter ticks; counter 15 puts them at π/2 and 3π/2.
			if (e.world.getCounter() > 0) {
                e.fadeColor.setRgba(1, 1, 0, 0.5f);
			} else {
                e.fadeColor.setRgba(1, 1, 1, 0);
			}
            if (e.fadeColor.alpha > 0) {
                e.view.addSpriteTransformed(e.world.depth, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, e.fadeColor, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
                Vector2 offset1 = GlobalState.unlockManager.obtain();
				Vector2 offset2 = GlobalState.unlockManager.obtain();
				Vector2 offset3 = GlobalState.unlockManager.obtain();
                FloatRect star = TextureManager.getTexture(R.drawable.battle_star).region;
				offset1.x -= star.width / 2.0f;
				offset1.y -= star.height / 2.0f;
                float cycle = (e.world.getCounter() % 60) / 60.0f * 2.0f * (float) Math.PI;
				float delta = (float) Math.PI + cycle;
				offset1.set(e.position);
				offset1.y += e.height;
				offset1.y += e.verticalSpeed;
				offset1.y += e.animation.height - 32 + 8;
                offset2.set(offset1);
				offset2.x += 24 * (float) Math.cos(cycle);
				offset2.y += 8 * (float) Math.sin(cycle);
                offset3.set(offset1);
				offset3.x += 24 * (float) Math.cos(delta);
				offset3.y += 8 * (float) Math.sin(delta);
                e.view.addSprite(R.drawable.battle_star, null, e.computeCell(), offset2.x, offset2.y, Color.WHITE);
                e.view.addSprite(R.drawable.battle_star, null, e.computeCell(), offset3.x, offset3.y, Color.WHITE);
                GlobalState.unlockManager.release(offset1);
                GlobalState.unlockManager.release(offset2);
                GlobalState.unlockManager.release(offset3);
			}
            // Flash alpha rises linearly to 0.6 over the first fifth of hitFlashTimer/deathTimer,
            // then falls to 0 at ratio 1. Ratios 0.1 and 0.6 both give 0.3. The colour is borrowed
            // from the scoreManager pool and returned after use.
            if (e.world.deathTimer > 0) {
                float ratio = (float) e.world.hitFlashTimer / e.world.deathTimer;
                Color light = (Color) GlobalState.scoreManager.obtain();
                light.copyFrom(e.world.view);
                if (ratio < 0.2f) {
                    light.alpha = (ratio / 0.2f) * 0.6f;
                    e.view.addSpriteTransformed(e.world.depth, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, light, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
				} else {
                    light.alpha = ((1 - ratio) / 0.8f) * 0.6f;
                    e.view.addSpriteTransformed(e.world.depth, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, light, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
				}
                GlobalState.scoreManager.release(light);
			}
		}
        GlobalState.unlockManager.release(plus);
		// The airborne shadow uses computeCell() - 1 and the plain position, without the events
		// offset.
		if (0 < e.verticalSpeed) {
            float drawX = e.position.x;
            float drawY = e.position.y + 10;
            FloatRect shadow = TextureManager.getTexture(R.drawable.battle_shadow).region;
            float drawScale = 1 - (e.height / 256f);
            if (drawScale < 0.5f) {
                drawScale = 0.5f;
			}
            e.view.addSpriteTransformed(R.drawable.battle_shadow, shadow, e.computeCell() - 1, drawX, drawY, Color.WHITE, drawScale, 1.0f, 0.0f, shadow.width / 2.0f, shadow.height / 2.0f);
		}
	}

	/**
	 * Scratch values overwritten on every drawGauge call.
	 */
	static float posY;
	static float posX;
	static float gaugeScale;
    private static FloatRect gaugeTexture;

	protected static void drawGauge(Actor e) {
        Vector2 plus = GlobalState.unlockManager.obtain();
        Vector2 plus2 = GlobalState.unlockManager.obtain();
		plus.set(e.position);
		plus.x += -24; // HP Bar offset
		posY = 0;
		posY = 10;
		// The bar is placed at the first frame's scaled height minus 14 px, plus height and
		// verticalSpeed. It is lowered a quarter frame for states 7, 10 and 12, raised 20 px in
		// mode 6, and capped at 100.
		posY = e.animation.regions[0][0].height * e.getScaleX() - 24 + 10;
		posY = e.height + posY;
		posY = e.verticalSpeed + posY;
        if (e.world.getState() == 7 || e.world.getState() == 10 || e.world.getState() == 12) {
            posY -= e.animation.regions[0][0].height * e.getScaleX() * 0.25f;
		}
        if (e.world.getMode() == 6) {
            posY += 20;
		}
		posY = Math.min(posY, 100); // Offset clamp
		plus.y += posY;
		posX = 0;
		// Larger units shift left by 10·(scale - 1) px. Scales above 1 grow only 75 % as fast, so
		// scale 2 draws at 1.75.
		posX = 0 - (e.getScaleX() * 10.0f - 10.0f);
		plus.x += posX;
		gaugeScale = e.getScaleX();

        if (1.0f < gaugeScale) {
            gaugeScale = 1.0f + (gaugeScale - 1.0f) * 0.75f;
		}
        if (e.world.getMode() == 6) {
            gaugeScale = 1.0f;
		}

		plus2.set(plus);
        plus2.add(1, 1);
		SpriteLayer layer = DrawManager.mapLayer2;

        layer.addSpriteScaled(R.drawable.battle_gauge_frame, null, layer.getSlotCount() - 2, plus.x, plus.y, Color.WHITE, gaugeScale);

        // The HP fraction is floored at 0 but not capped; it picks red below 0.33, yellow below
        // 0.66, and green otherwise. The fill reuses the actor's world.sprite with its width cut
        // to that fraction: 50 of 100 hp on a 40 px texture gives width 20 and right = left + 19.
        float hpPercent = (float) e.world.getHp() / (float) e.world.getMaxHp();
        if (hpPercent < 0.0f) {
            hpPercent = 0.0f;
		}

        int gaugeId;
        if (hpPercent < 0.33f) {
            gaugeId = R.drawable.battle_gauge_r;
        } else if (hpPercent < 0.66f) {
            gaugeId = R.drawable.battle_gauge_y;
		} else {
            gaugeId = R.drawable.battle_gauge_g;
		}
        FloatRect bounds = e.world.sprite;
        float width = hpPercent * gaugeTexture.width;
        bounds.left = gaugeTexture.left;
        bounds.top = gaugeTexture.top;
        bounds.height = gaugeTexture.height;
        bounds.width = width;
        bounds.right = bounds.left + width - 1;
        bounds.bottom = bounds.top + bounds.height - 1;
        layer.addSpriteScaled(gaugeId, bounds, layer.getSlotCount() - 2, plus2.x, plus2.y, Color.WHITE, gaugeScale);
        GlobalState.unlockManager.release(plus);
        GlobalState.unlockManager.release(plus2);
	}

}

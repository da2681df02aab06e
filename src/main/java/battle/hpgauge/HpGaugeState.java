/*
 * Draws a unit's sprite with its drift transform. Above it, it draws an HP frame and a gauge at
 * quarter scale, with the gauge cropped to hp divided by targetHp. It finishes with GaugeState's
 * bar. onEnter caches the gauge texture's region into instance fields of the shared singleton.
 */
package battle.hpgauge;

import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.battle.effect.GaugeState;

public final class HpGaugeState extends Action {
	private static HpGaugeState instance = new HpGaugeState();
	static float hpRatio;
	static Color currentColor = Color.WHITE_80;
	private final static Color fullColor = new Color(1F, 1F, 1F, 0.8F);
	private FloatRect gaugeFrame, gaugeSprite;
	
	public static HpGaugeState getInstance() {
        return instance;
    }

	@Override
	public final void onEnter(Actor actor) {
		gaugeFrame = TextureManager.getTexture(R.drawable.battle_base_hp_gauge).region;
		gaugeSprite = new FloatRect((int) gaugeFrame.left, (int) gaugeFrame.top, (int) gaugeFrame.width, (int) gaugeFrame.height,
				false);
	}

	@Override
	public final void onTick(Actor actor) {
		actor.getDriftPosition();
		actor.view.addSpriteTransformed(actor.flags, null, actor.computeCell(),
				actor.position.x + actor.unit.combat.getOffset().x,
				actor.position.y + actor.unit.combat.getOffset().y, actor.color, 1.0F, 1.0F,
				0.0F, actor.drift.x, actor.drift.y);
		// This centres the scaled frame on the actor: a frame 200 wide at scale 0.25 starts 25
		// units left of position.x.
		float x = actor.position.x - actor.behavior.hpFrame.width * 0.5F * 0.25F;
		float y = actor.position.y + 36F;
		actor.view.addSpriteScaled(R.drawable.battle_base_hp_frame, null,
				actor.view.getSlotCount() - 1, x, y, Color.WHITE_80, 0.25F);
		hpRatio = actor.behavior.getHp() / actor.behavior.getTargetHp();
		// Negative ratios are clamped to zero; there is no upper clamp.
		if (hpRatio < 0) hpRatio = 0;
		currentColor = Color.WHITE_80;
		// Only an exact ratio of 1.0 switches to fullColor.
		if (1.0F == hpRatio) {
			currentColor = fullColor;
		}
		// The gauge rect is cropped by width: a 200-wide region at ratio 0.5 gives width 100, and
		// right is set to left + 100.
		actor.behavior.gauge.width = TextureManager.getTexture(R.drawable.battle_base_hp_gauge).region.width
				* hpRatio;
		actor.behavior.gauge.right = actor.behavior.gauge.left + actor.behavior.gauge.width;
		// The gauge is inset by 0.75 inside the frame and drawn in the top slot.
		actor.view.addSpriteScaled(R.drawable.battle_base_hp_gauge,
				actor.behavior.gauge, actor.view.getSlotCount() - 1, x + 0.75F, y + 0.75F,
				currentColor, 0.25F);
		GaugeState.drawBar(actor);
	}
}

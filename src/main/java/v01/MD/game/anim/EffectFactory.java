package v01.MD.game.anim;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import battle.animation.EffectDrawState;
import battle.animation.TimedStepState;

// EffectFactory — sets up pooled effect actors with a TweenState and their state machine.
public final class EffectFactory {

	private static int maxEffects = 2000;

	// Takes an actor from the pool and sets it up as a fading effect at bodyPos.
	public static Actor createEffect(SpriteLayer pane, Vector2 bodyPos, int resId,
	                                 int kind, float fadeMax, float fadeStep,
	                                 int holdFrames, int waitFrames, int endDelay,
	                                 float accel, Color tint) {
		// The actor comes from a pool, so every field this effect relies on is set below rather
		// than assumed.
		Actor levelUp = GlobalState.achievementManager.obtain();

		levelUp.view    = pane;

		// ── position ────────────────────────────────────────────────────
		// Copied so the caller's Vector2 is not shared.
		levelUp.position = new Vector2();
		// Copied so the effect's movement never shifts the caller's vector.
		levelUp.position.set(bodyPos);

		// ── Animation state ─────────────────────────────────────────
		levelUp.flags        = resId;
		// A new TweenState each time, so no timer or phase carries over from the actor's earlier
		// use.
		levelUp.collider = new TweenState();
		levelUp.collider.kind     = kind;
		levelUp.collider.mode    = 1;
		levelUp.collider.fadeMax = fadeMax;
		// fadeMin 0 matches the alpha 0 set on the color below.
		levelUp.collider.fadeMin = 0.0f;
		levelUp.collider.fadeStep = fadeStep;
		levelUp.collider.holdFrames    = holdFrames;
		levelUp.collider.waitFrames      = waitFrames;
		levelUp.collider.endDelay   = endDelay;
		levelUp.collider.scale =        accel;
		levelUp.collider.phase          = 1;
		levelUp.collider.fadeState        = 1;
		levelUp.collider.subPhase          = 1;

		// These stay zero vectors unless the caller sets them, as createLevelUpEffect does.
		levelUp.collider.start     = new Vector2();
		levelUp.collider.end       = new Vector2();
		levelUp.collider.velocity           = new Vector2();

		// ── Color ──────────────────────────────────────────────────
		// A copy of the tint with alpha 0, so the sprite fades in.
		levelUp.color          = new Color();
		// The tint is copied before alpha is zeroed, so the caller's color, which is Color.WHITE
		// by default, is left unchanged.
		levelUp.color.copyFrom(tint);
		levelUp.color.alpha = 0.0f;

		levelUp.stateMachine.changeState(TimedStepState.getInstance());
		levelUp.stateMachine.setRenderer(EffectDrawState.getInstance());

		return levelUp;
	}

	// createEffect with a fade step of 0.02 and Color.WHITE.
	public static Actor createEffectDefault(SpriteLayer pane, Vector2 bodyPos, int resId,
	                                          int kind, float fadeMax,
	                                          int holdFrames, int waitFrames, int endDelay,
	                                          float accel) {
		return createEffect(pane, bodyPos, resId,
				kind, fadeMax, 0.02f,
				holdFrames, waitFrames, endDelay,
				accel, Color.WHITE);
	}

	// Level-up effect: moves from its position 30 units along y, linked to the given actor.
	public static Actor createLevelUpEffect(SpriteLayer pane, Vector2 bodyPos,
	                                          int endDelay, Actor drawer) {
		Actor levelUp = createEffectDefault(pane, bodyPos, R.drawable.battle_levelup_effect,
				2, 1.0f,
				240, 120, endDelay,
				0.5f);

		// Must come after createEffectDefault because it reads the copied position. Position
		// (100,50) gives end (100,80).
		levelUp.collider.start     = new Vector2(levelUp.position);
		levelUp.collider.end  = new Vector2(
				levelUp.position.x,
				levelUp.position.y + 30.0f);
		// (0,1) points from start toward end, which lies 30 units further along y.
		levelUp.collider.velocity       = new Vector2(0.0f, 1.0f);

		levelUp.collider.anchor       = drawer;

		return levelUp;
	}
}

/*
 * Throws a projectile in an arc at a target actor, re-aiming the landing point at the target each
 * tick until the target goes inactive. onEnter steps the position back by one step and sets up the
 * previous height, and onTick moves, lifts and tilts the sprite. On the landing frame it applies
 * damage only if the target and the attacking source are still valid, then always deactivates.
 */
package app.battle.behavior;

import v01.MD.R;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;

public final class ArcThrowState extends Action {
	private static ArcThrowState INSTANCE = new ArcThrowState();

	public static ArcThrowState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		// Rewinds one even step and computes the height for frameCount - 1 so the first tick has a
		// previous height for the tilt.
		Vector2 temp = GlobalState.unlockManager.obtain();
		temp.set(actor.previousPosition);
		temp.subtract(actor.position);
		temp.divide(actor.info.duration - 1);
		actor.position.subtract(temp);
		actor.frameCount--;

		applyArcHeight(actor);

		actor.frameCount++;

		GlobalState.unlockManager.release(temp);
	}

	@Override
	public final void onTick(Actor actor) {
		Actor linked = actor.info.target;
		if (linked != null) {
			if (!linked.isActive()) {
				// detached is never cleared here, so once the target has gone inactive the arc
				// keeps heading to the last point it tracked.
				actor.info.detached = true;
			}

			if (!actor.info.detached) {
				actor.previousPosition.set(linked.position);
			}
		}

		Vector2 temp = GlobalState.unlockManager.obtain();
		temp.set(actor.previousPosition);
		temp.subtract(actor.position);
		// Dividing the gap by the frames left moves the projectile evenly toward a landing point
		// that may keep moving.
		temp.divide(actor.info.duration - actor.frameCount);
		actor.position.add(temp);

		float dist = temp.length();
		if (actor.facing == 3) {
			dist *= -1;
		}
		GlobalState.unlockManager.release(temp);

		float prevHeight = actor.height;
		applyArcHeight(actor);
		// The tilt uses a divisor of 3 where ArcFallState uses 1.5, so this arc's tilt is flatter.
		actor.angle = (float) Math.atan2((actor.height - prevHeight) / 3, dist);

		actor.frameCount++;

		if (actor.frameCount == actor.info.duration) {
			// The hit roll is made on every landing, even when the checks below skip the attack.
			boolean hit = AttackResolver.rollHit(actor.info.source.unit);

			// Damage needs a still-attached target with the serial recorded at launch, and a
			// source that either has no entity or still has its recorded serial and is not in
			// DelayState.
			if (linked != null
					&& !actor.info.detached
					&& actor.info.targetSerial == linked.serial
					&& (actor.info.source.unit.entity == null || (actor.info.sourceSerial == actor.info.source.serial && actor.info.source.stateMachine
							.getState() != DelayState.getInstance()))) {
				AttackResolver.attackDefault(linked, actor.info.source, hit);

				if (AutoModeChecks.isAutoTowerMode()) {
					UnitManager.queueUnit(ProjectileFactory.createProjectile(5,
							actor.previousPosition, actor.view));
				}

				SoundManager.instance.playSound(R.raw.se_mm_arrow01);
			}
			actor.deactivateChain();
		}
	}

	// parabolic height over the flight duration
	private static void applyArcHeight(Actor actor) {
		actor.height = 0.2f * actor.frameCount
				* (actor.info.duration - actor.frameCount);
	}
}

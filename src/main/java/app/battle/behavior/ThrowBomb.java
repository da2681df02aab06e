/*
 * Throws a bomb along the same kind of arc from position to previousPosition, deriving the flight
 * time from distance/speed with a floor of 35 ticks. When the owner's unit has an entity, extra
 * frames are added at the start of the arc. It explodes when the owner's unit has no entity, or
 * when the owner serial still matches and the owner is outside DelayState. The explosion damages
 * every living actor in the splash radius, also applying effects in auto tower mode, and always
 * spawns an explosion effect scaled to that radius before the chain ends.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import v01.MD.game.sound.SoundManager;

public final class ThrowBomb extends Action {
	private static ThrowBomb instance = new ThrowBomb();
	public ThrowBomb() { super(); }
	public static ThrowBomb getInstance() { return instance; }

	private static LinkedList<Cell> targets = new LinkedList<Cell>();
	private static LinkedList<Actor> splashed = new LinkedList<Actor>();

	@Override
	public final void onEnter(final Actor actor) {
		actor.velocity.set(actor.previousPosition);
		actor.velocity.subtract(actor.position);
		actor.velocity.divide(actor.velocity.length());
		float distance = actor.position.distance(actor.previousPosition);
		// Example: 200 units at speed 4 takes 50 ticks, while 100 units at speed 4 gives 25, which
		// is raised to 35; the per-tick step is then recomputed from the final duration.
		actor.info.duration = (int)Math.ceil(distance / actor.speed);
		if (actor.info.duration < 35) actor.info.duration = 35;
		distance /= actor.info.duration;
		actor.velocity.scale(distance);
		actor.frameCount = -1;
		update(actor);
		if (actor.info.owner.unit.entity != null) {
			// Lengthen the flight so the bomb starts at height 32
			final int vely = actor.info.duration;
			final float energyBomb = vely * 0.2f;
			// Example: duration 35 gives jump ≈ 3.5 − 0.914 = 2.59, root √(6.69 + 12.8) ≈ 4.41,
			// and (4.41 − 2.59)/0.2 ≈ 9.14, so 10 extra frames make duration 45 with the count
			// resuming at 10.
			float jump = -32f / vely + energyBomb / 2;
			distance = (float) Math.sqrt(jump * jump + 12.8f);
			jump = -jump;
			jump = (distance + jump) / 0.2f;
			final int extraFrames = (int) Math.ceil(jump);
			actor.info.duration += extraFrames;
			actor.frameCount = extraFrames;
			// This overrides the height that update set at frame −1.
			actor.height = 32f;
		}
	}

	@Override
	public final void onTick(final Actor actor) {
		actor.frameCount++;
		actor.moveStep();
		update(actor);
		// The blast fires on the first tick where frameCount exceeds the possibly lengthened
		// duration.
		if (actor.frameCount > actor.info.duration) {
			if (actor.info.owner.unit.entity == null || (actor.info.ownerSerial == actor.info.owner.serial && actor.info.owner.stateMachine.getState() != DelayState.getInstance())) {
				final Actor attacker = actor.info.owner;
				final boolean hitRoll = AttackResolver.rollHit(actor.info.owner.unit);
				// The static splashed list is shared by every bomb, so it is cleared before
				// collecting.
				splashed.clear();
				final float range = (float)Math.pow(attacker.unit.getSplashRadius(), 2);
				PathUtils.collectTiles(targets, actor.previousPosition, attacker.unit.getSplashRadius());
				final Iterator<Cell> boomIter = targets.iterator();
				while (boomIter.hasNext()) {
					final Cell cell = boomIter.next();
					for (Actor hit : cell.objects) {
						if (hit == null || hit.world == null) continue;
						if (actor.previousPosition.distanceSquared(hit.position) >= range) continue;
						if (hit.world.isDead()) continue;
						splashed.add(hit);
					}
				}
				for (Actor hit : splashed) {
					AttackResolver.attackDefault(hit, attacker, hitRoll);
					// Extra effects apply to each damaged actor only in auto tower mode.
					if (AutoModeChecks.isAutoTowerMode()) {
						AttackResolver.applyEffects(hit, attacker);
					}
				}
				// Always create explosion projectile at AoE center
				final Actor explosion = ProjectileFactory.createProjectile(8, actor.previousPosition, actor.view);
				// The effect scales with the splash radius; a radius of 64 draws it at 2×.
				explosion.setUniformScale(attacker.unit.getSplashRadius() / 32.0f);
				UnitManager.queueUnit(explosion);
				SoundManager.instance.playSound(R.raw.se_mm_don10_a);
			}
			actor.deactivateChain();
		}
	}

	private static void update(final Actor actor) {
		final float round = actor.info.duration;
		final float flight = actor.frameCount;
		// The arc uses the duration and frame count set in onEnter, so a lengthened flight reaches
		// a higher peak.
		actor.height = 0.2f * (round - flight) * flight;
	}
}

/*
 * Flies a bomb from its position to previousPosition, the landing point, in info.duration ticks,
 * with height on a parabolic arc, then explodes there. It explodes when the owner's unit has no
 * entity, or when the owner serial still matches and the owner is outside DelayState. The
 * explosion gathers living actors within the splash radius, sets the owner's extraAy from its
 * level, damages them, and resets stats. The explosion effect spawns only when
 * achievementManager.available() exceeds 100. The chain ends on landing either way.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import app.map.Cell;
import app.util.GrowthCurves;
import v01.MD.game.sound.SoundManager;

public final class SplashBomb extends Action {
	private static SplashBomb instance = new SplashBomb();
	public SplashBomb() { super(); }
	public static SplashBomb getInstance() { return instance; }

	private static LinkedList<Cell> targets = new LinkedList<Cell>();
	private static LinkedList<Actor> splashed = new LinkedList<Actor>();

	@Override
	public final void onEnter(final Actor actor)
	{
		// Velocity is the unit direction times distance/duration; points 120 apart with duration
		// 30 give 4 units per tick.
		actor.velocity.set(actor.previousPosition);
		actor.velocity.subtract(actor.position);
		actor.velocity.divide(actor.velocity.length());
		float distance = actor.position.distance(actor.previousPosition);
		distance /= actor.info.duration;
		actor.velocity.scale(distance);
		// Starting at −1 makes the first onTick's increment land on frame 0.
		actor.frameCount = -1;
		update(actor);
	}

	@Override
	public final void onTick(final Actor actor)
	{
		actor.frameCount++;
		actor.moveStep();
		update(actor);
		// The blast fires on the first tick where frameCount exceeds duration.
		if (actor.frameCount > actor.info.duration)
		{
			if (actor.info.owner.unit.entity == null || (actor.info.ownerSerial == actor.info.owner.serial && actor.info.owner.stateMachine.getState() != DelayState.getInstance()))
			{
				final Actor attacker = actor.info.owner;
				final boolean hitRoll = AttackResolver.rollHit(actor.info.owner.unit);
				// splashed is static and shared, so it is emptied before each blast.
				splashed.clear();
				// Collect all enemies in explosion area
				final float range = (float)Math.pow(attacker.unit.getSplashRadius(), 2);
				PathUtils.collectTiles(targets, actor.previousPosition, attacker.unit.getSplashRadius());
				final Iterator<Cell> boomIter = targets.iterator();
				while (boomIter.hasNext())
				{
					final Cell cell = boomIter.next();
					for (Actor hit : cell.objects)
					{
						if (hit == null || hit.world == null) continue;
						if (actor.previousPosition.distanceSquared(hit.position) >= range) continue;
						if (hit.world.isDead()) continue;
						splashed.add(hit);
					}
				}
				// Deal damage
				attacker.unit.resetStats();
				// Drain and accuracy bonuses are zeroed, and only extraAy carries the bonus: 20 ×
				// scaledCost(level, 1).
				attacker.unit.drainBonus.setValue(attacker.unit.getAttack() * 0.0f);
				attacker.unit.extraAo.setValue(attacker.unit.getAccuracy() * 0.0f);
				attacker.unit.extraAy.setValue(20f * GrowthCurves.scaledCost(attacker.unit.level.getValue(), 1F));
				BaseSkillState.applyDamageToTargets(attacker.unit);
				for (Actor hit : splashed)
				{
					AttackResolver.attackDefault(hit, attacker, hitRoll);
				}
				attacker.unit.resetStats();
				if (100 < GlobalState.achievementManager.available())
				{
					final Actor explosion = ProjectileFactory.createProjectile(8, actor.previousPosition, actor.view);
					explosion.setUniformScale(attacker.unit.getSplashRadius() / 32.0f);
					UnitManager.queueUnit(explosion);
				}
				SoundManager.instance.playSound(R.raw.se_mm_don10_a);
			}
			actor.deactivateChain();
		}
	}

	private static void update(final Actor actor)
	{
		final float round = (float)actor.info.duration;
		final float flight = (float)actor.frameCount;
		// Height is 0.2 × (duration − t) × t, zero at both ends and highest midway; duration 30
		// peaks at t = 15 with 0.2 × 15 × 15 = 45.
		actor.height = 0.2f * (round - flight) * flight;
	}
}

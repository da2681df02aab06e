/*
 * Moves a wave actor along the ground with a height driven by speed, using layer as a two-phase
 * flag. In phase 0, any actor within shellRangeSq triggers a blast. The blast boosts the owner's
 * stats, damages actors within hitRangeSq, and switches to phase 1 with upward speed 5 and
 * velocity cut to 30%. Phase 1 only rises, falls and fades, and the wave is removed when its
 * height drops below zero. Phase 0 also removes a wave that leaves the map.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import battle.skill.BaseSkillState;
import battle.skill.ShellBarrageState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.game.sound.SoundManager;

public final class ShockWave extends Action {
	private static ShockWave instance = new ShockWave();
	public ShockWave() { super(); }
	public static ShockWave getInstance() { return instance; }

	private static LinkedList<Cell> targets = new LinkedList<Cell>();

	@Override
	public final void onEnter(final Actor actor)
	{
		actor.frameCount = 0;
		actor.layer = 0;
	}

	@Override
	public final void onTick(final Actor actor)
	{
		actor.moveStep();
		// Speed falls by 0.2 per tick in either phase, like gravity; after the blast, speed 5
		// climbs for 25 ticks before the wave starts to drop.
		actor.height += actor.speed;
		if (actor.layer == 0)
			actor.speed -= 0.2f;
		else if (actor.layer == 1)
			actor.speed -= 0.2f;
		if (actor.layer == 0)
		{
			// Check for enemies near the wave
			PathUtils.collectTiles(targets, actor.position, 40f);
			final Iterator<Cell> readyIter = targets.iterator();
			boolean foundTarget = false;
			while (readyIter.hasNext())
			{
				for (final Actor other : readyIter.next().objects)
				{
					if (other == null) continue;
					// Detection counts any non-null actor by distance alone, without the world
					// check used for damage.
					if (other.position.distanceSquared(actor.position) <= ShellBarrageState.shellRangeSq) { foundTarget = true; break; }
				}
				if (foundTarget) break;
			}
			if (foundTarget)
			{
				final Actor attacker = actor.info.owner;
				// A wave whose owner serial no longer matches ends without doing any damage.
				if (attacker.serial != actor.info.ownerSerial)
				{
					actor.deactivateChain();
					return;
				}
				attacker.unit.resetStats();
				// Example: attack 10 sets drainBonus to 30 − 10 = 20; accuracy 5 sets extraAo to
				// 20 − 5 = 15.
				final float atk = attacker.unit.getAttack() * 3f;
				attacker.unit.drainBonus.setValue(atk - attacker.unit.getAttack());
				final float satk = attacker.unit.getAccuracy() * 4f;
				attacker.unit.extraAo.setValue(satk - attacker.unit.getAccuracy());
				BaseSkillState.applyDamageToTargets(attacker.unit);
				final boolean hitRoll = AttackResolver.rollHit(actor.info.owner.unit);
				PathUtils.collectTiles(targets, actor.position, 80f);
				final Iterator<Cell> enemyIter = targets.iterator();
				while (enemyIter.hasNext())
				{
					final Cell cell = enemyIter.next();
					for (final Actor other : cell.objects)
					{
						if (other == null || other.world == null) continue;
						if (other.position.distanceSquared(actor.position) <= ShellBarrageState.hitRangeSq)
						{
							AttackResolver.attackDefault(other, attacker, hitRoll);
							if (AutoModeChecks.isAutoTowerMode())
							{
								final Actor projectile = ProjectileFactory.createProjectile(24, other.position, other.view);
								// For a wave moving right, the spawned projectile's angle is set
								// to −π.
								if (0 < actor.velocity.x){
									projectile.angle = -(float)Math.PI;
								}
								UnitManager.queueUnit(projectile);
							}
						}
					}
				}
				SoundManager.instance.playSound(R.raw.se_mm_don10_a);
				attacker.unit.resetStats();
				// Leaving layer 0 stops all further detection and damage, so each wave blasts at
				// most once.
				actor.layer = 1;
				actor.speed = 5f;
				actor.velocity.scale(0.3f);
			}
			if (actor.position.x < -32f || actor.position.x > MapBattle.mapWidth * 48 + 32 ||
				actor.position.y < -32f || actor.position.y > MapBattle.mapHeight * 48 + 32)
			{
				actor.deactivateChain();
			}
		}
		actor.frameCount++;
		// In phase 0 the height is clamped to the ground, while in phase 1 touching down ends the
		// wave.
		if (actor.height < 0f)
		{
			if (actor.layer == 0)
				actor.height = 0f;
			else
				actor.deactivateChain();
		}
		if (actor.layer == 1 && actor.speed < 0f)
		{
			// While falling, alpha is height/32 capped at 1, so at height 16 the wave is half
			// transparent.
			actor.color.alpha = Math.min(1f, actor.height / 32f);
		}
	}
}

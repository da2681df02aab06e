/*
 * Holds the actor on a six-step shot pattern until a charge counter reaches the inherited
 * scaledDamage limit. onEnter sets stat bonuses, refreshes targets and attaches a marker
 * projectile as the actor's parent; onExit detaches it and spawns a second marker. Each tick fires
 * or strikes on steps whose group bits ask for it, ramps the boss speed by the counter and
 * re-applies the pattern when it changes. The static lists and vector are shared by every actor
 * using this skill.
 */
package v01.MD.boss.pattern;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import app.util.GrowthCurves;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class SpiralPattern extends BaseSkillState {
	private static SpiralPattern instance = new SpiralPattern();
	// targets collected before the hit is resolved
	static LinkedList<Actor> collectedEnemies = new LinkedList<Actor>();
	static LinkedList<Integer> collectedIds = new LinkedList<Integer>();
	// spawn position for the marker projectiles
	static Vector2 aimOffset = new Vector2();

	public SpiralPattern() {
		this.power = 3600;
		this.baseDamage = 241;
		this.primaryShot = new MovePattern();
		// Not looping; onTick sets it again whenever the actor's pattern changes.
		this.primaryShot.looping = false;
		Wave abaseSection = new Wave(4, 5);
		abaseSection.done = true;
		SpawnPoint spawn = new SpawnPoint(11.0F, -10.0F, -115.0F, true);
		spawn.setScale(0.75F);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);

		abaseSection = new Wave(4, 5);
		abaseSection.done = true;
		spawn = new SpawnPoint(21.0F, -10.0F, -135.0F, true);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);
		abaseSection = new Wave(4, 5);
		abaseSection.done = true;
		spawn = new SpawnPoint(11.0F, -10.0F, -155.0F, true);
		spawn.setScale(0.8F);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);
		abaseSection = new Wave(4, 5);
		spawn = new SpawnPoint(-11.0F, -10.0F, -295.0F, true);
		spawn.setScale(0.8F);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);

		abaseSection = new Wave(4, 5);
		spawn = new SpawnPoint(-21.0F, -10.0F, -315.0F, true);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);
		abaseSection = new Wave(4, 5);
		spawn = new SpawnPoint(-11.0F, -10.0F, -335.0F, true);
		spawn.setScale(0.75F);
		abaseSection.entries.add(spawn);
		this.primaryShot.addStep(abaseSection);

		// Group 3 sets bit 1 (projectile) and bit 2 (strike), so steps 1 and 4 both fire and
		// strike.
		this.primaryShot.getStep(1).group = 3;
		this.primaryShot.getStep(4).group = 3;
	}

	public static SpiralPattern getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		actor.unit.statPoints.setValue(0);
		actor.unit.resetStats();
		// attackBonus is 20% of attack: 500 attack gives 100.
		actor.unit.attackBonus.setValue(actor.unit.getAttack() * 0.20F);
		actor.unit.extraAz.setValue(1.0F);
		actor.unit.extraAy.setValue(GrowthCurves.scaledCost(actor.unit.level.getValue(), 15.0F));
		actor.unit.notifyTile(actor);
		AttackResolver.updateTargetList(actor);

		actor.stepSpeed = 1.0F;
		actor.setPattern(this.primaryShot);

		// aimOffset is a static shared vector, so it is set from the actor's position, plus 20 on
		// y, right before each use.
		aimOffset.set(actor.position);
		aimOffset.add(0.0F, 20.0F);

		Actor marker = ProjectileFactory.createProjectile(31, aimOffset, actor.view);
		marker.setUniformScale(1.5F);
		// The marker is stored as the actor's parent; onExit clears that link.
		actor.parent = marker;
		UnitManager.queueUnit(marker);
	}

	@Override
	public final void onExit(Actor actor) {
		super.onExit(actor);
		actor.parent = null;

		aimOffset.set(actor.position);
		aimOffset.add(0.0F, 20.0F);
		Actor marker = ProjectileFactory.createProjectile(36, aimOffset, actor.view);
		marker.setUniformScale(1.5F);
		UnitManager.queueUnit(marker);

		if (actor.unit.boss != null) {
			actor.unit.boss.stepSpeed = 1.0F;
		}
	}

	@Override
	public final void onTick(Actor actor) {
		int charge = actor.unit.statPoints.getValue();
		Wave section = actor.getPattern().currentStep(actor);
		if ((section.group & 1) > 0 && actor.stepReset) {
			AttackResolver.fireProjectile(actor);
		}
		if ((section.group & 2) > 0 && actor.stepReset) {
			collectedEnemies.clear();
			collectedIds.clear();
			// Copies targets and serials, index-aligned, into the static lists before
			// collectNearest runs.
			for (int i = 0; i < actor.unit.targets.size(); i++) {
				collectedEnemies.add(actor.unit.targets.get(i));
				collectedIds.add(actor.unit.targetSerials.get(i));
			}
			actor.unit.notifyTile(actor);
			AttackResolver.collectNearest(actor);
			actor.facing = 3;
			// The step is read again after notifyTile and collectNearest, and the strike runs only
			// if it still has bit 2 and stepReset is still set.
			section = actor.getPattern().currentStep(actor);
			if ((section.group & 2) > 0 && actor.stepReset) {
				Iterator<Actor> spiralSpreads = actor.unit.targets.iterator();
				Iterator<Integer> heroIndex = actor.unit.targetSerials.iterator();
				// One roll covers all targets. Each live target with a matching serial takes a
				// direct attack and effects, and gets a type-35 projectile at its position.
				boolean hit = AttackResolver.rollHit(actor.unit);
				Actor spread;
				int recordedID;
				while (spiralSpreads.hasNext()) {
					spread = spiralSpreads.next();
					recordedID = heroIndex.next();
					if (spread.serial == recordedID && !spread.world.isDead()) {
						AttackResolver.attackDirect(spread, actor, hit);
						AttackResolver.applyEffects(spread, actor);
						Actor projectile = ProjectileFactory.createProjectile(35, spread.position, actor.view);
						UnitManager.queueUnit(projectile);
					}
				}
			}
			SoundManager.playSound(R.raw.se_mm_hit25);
		}
		// charge is the value read before this tick's increment. If the limit is under 240, the
		// slowdown below is cut short.
		if (charge >= scaledDamage(actor)) {
			actor.stateMachine.setSlotE(null);
		}

		// speed the boss up at the start and slow it down near the end
		if (actor.unit.boss != null) {
			// Time scale rises by 0.066 per tick for 30 ticks and is set to 3.0 at tick 30. From
			// tick 226 to 239 it drops by 0.132 per tick, is set to 1.0 at tick 240, and onExit
			// restores it to 1.0.
			if (charge < 30) {
				// Starting from 1.0, thirty steps of 0.066 reach about 2.98 before the snap to
				// 3.0. Fourteen later steps of 0.132 take 3.0 down to about 1.15 before the snap
				// to 1.0.
				actor.unit.boss.stepSpeed += 0.066F;
			} else if (charge == 30) {
				actor.unit.boss.stepSpeed = 3.0F;
			} else if (charge > 225 && charge < 240) {
				actor.unit.boss.stepSpeed -= 0.132F;
			} else if (charge == 240) {
				actor.unit.boss.stepSpeed = 1.0F;
			}
		}

		if (actor.getPattern() != this.primaryShot) {
			actor.setPattern(this.primaryShot);
		}
		actor.unit.statPoints.addValue(1);
	}
}

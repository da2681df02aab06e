/*
 * Runs a two-phase charged shot, with statPoints as the charge counter. While the unit has not
 * moved, onTick adds charge each tick, speeds up the boss and, from the 60th tick, looks for
 * targets, switching from the looping wind-up pattern to the burst pattern once any are found.
 * During the burst pattern, a step with group bit 2 strikes every listed target with a bonus
 * scaled by the stored charge. When the actor's pattern stops being the burst pattern, the boss is
 * slowed back to 1.0 and the skill clears itself.
 */
package v01.MD.boss.pattern;

import java.util.Iterator;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import app.util.GrowthCurves;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class ChargeShotPattern extends BaseSkillState {
	private static ChargeShotPattern instance = new ChargeShotPattern();
	MovePattern phaseOnePattern;
	MovePattern phaseTwoPattern;

	public ChargeShotPattern() {
		this.power = 1800;
		this.phaseOnePattern = new MovePattern();
		this.phaseOnePattern.looping = true;
		Wave wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(11.0F, 3.0F, -50.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 16);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(11.0F, 3.0F, -50.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(10.0F, 3.0F, -40.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -34.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -29.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -25.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 2);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(10.0F, 3.0F, -40.0F, true));
		this.phaseOnePattern.addStep(wave);
		wave = new Wave(3, 2);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(10.0F, 3.0F, -70.0F, true));
		this.phaseOnePattern.addStep(wave);

		wave = new Wave(3, 28);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(11.0F, 3.0F, -90.0F, true));
		this.phaseOnePattern.addStep(wave);

		// Not marked looping; onTick leaves the burst branch once the actor's pattern is anything
		// other than this one.
		this.phaseTwoPattern = new MovePattern();
		wave = new Wave(3, 2);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(10.0F, 3.0F, -40.0F, true));
		wave.targetA = new Vector2(2.0F, 0.0F);
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -34.0F, true));
		wave.targetA = new Vector2(4.0F, 0.0F);
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -29.0F, true));
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(3, 3);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(9.0F, 3.0F, -25.0F, true));
		wave.count = 15;
		wave.targetA = new Vector2(-4.0F, 0.0F);
		this.phaseTwoPattern.addStep(wave);

		wave = new Wave(3, 2);
		wave.timer = 0.1F;
		wave.entries.add(new SpawnPoint(10.0F, 3.0F, -40.0F, true));
		wave.targetA = new Vector2(-3.0F, 0.0F);
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(3, 5);
		wave.timer = 0.0F;
		wave.entries.add(new SpawnPoint(11.0F, 3.0F, -80.0F, true));
		wave.targetA = new Vector2(-2.0F, 0.0F);
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(3, 5);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(11.0F, 3.0F, -140.0F, true));
		this.phaseTwoPattern.addStep(wave);

		wave = new Wave(4, 8);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-10.0F, -14.0F, 150.0F, true));
		wave.count = 8;
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(4, 2);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-10.0F, -14.0F, 60.0F, true));
		this.phaseTwoPattern.addStep(wave);

		wave = new Wave(5, 2);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-14.0F, -5.0F, 0.0F, false));
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(5, 2);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-5.0F, 5.0F, -105.0F, false));
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(5, 2);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-5.0F, 5.0F, -110.0F, false));
		this.phaseTwoPattern.addStep(wave);
		wave = new Wave(5, 15);
		wave.timer = -0.05F;
		wave.entries.add(new SpawnPoint(-5.0F, 5.0F, -115.0F, false));
		this.phaseTwoPattern.addStep(wave);
		// Counting from 0, index 7 is the Wave(4, 8) step with count 8; group bit 2 makes it
		// trigger the strike in onTick.
		this.phaseTwoPattern.getStep(7).group = 2;
	}

	public static ChargeShotPattern getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		// The charge counter rises by one per charging tick and sets how strong the burst is.
		actor.unit.statPoints.setValue(0);
		actor.setPattern(this.phaseOnePattern);
		actor.unit.extraAy.setValue(GrowthCurves.scaledCostWithFactor(actor.unit.level.getValue(), 6.0F, 1.0F));
		actor.unit.cooldown.set(10);
		actor.stepSpeed = 1.0F;
	}

	@Override
	public final void onTick(Actor actor) {
		if (!actor.unit.hasMoved) {
			// charging phase: speed up the boss, switch to the burst once targets are found
			int chargeTime = actor.unit.statPoints.getValue();
			if (actor.unit.boss != null) {
				// From 240 on, the boss speed is pinned at 4.0 and the counter is reset to 240,
				// then incremented to 241, so with a boss the charge stops at 241. 240 steps of
				// 0.0125 add 3.0 to the speed. Without a boss the counter is not capped.
				if (chargeTime < 240) {
					actor.unit.boss.stepSpeed += 0.0125F;
				} else if (chargeTime >= 240) {
					actor.unit.boss.stepSpeed = 4.0F;
					actor.unit.statPoints.setValue(240);
				}
			}
			actor.unit.statPoints.addValue(1);
			// The target search starts on the 60th charging tick and repeats every tick until a
			// target appears; until then the actor keeps charging.
			if (actor.unit.statPoints.getValue() >= 60) {
				actor.unit.notifyTile(actor);
				AttackResolver.updateTargetList(actor);
				if (!actor.unit.targets.isEmpty()) {
					actor.unit.hasMoved = true;
					actor.setPattern(this.phaseTwoPattern);
				}
			}
		} else if (actor.getPattern() == this.phaseTwoPattern) {
			if ((actor.getPattern().currentStep(actor).group & 2) > 0 && actor.stepReset) {
				// Float division by 240.0F: a counter of 120 gives 5, 240 gives 10, and 241 gives
				// about 10.04. The counter does not move in this phase, so every striking step
				// uses the same f.
				float f = actor.unit.statPoints.getValue() / 240.0F * 20.0F / 2.0F;
				actor.unit.attackBonus.setValue(actor.unit.getAttack() * f);
				// extraAy grows by f times the range bonus on each striking step, adding to the
				// value set in onEnter.
				actor.unit.extraAy.addValue(f * actor.unit.getRangeBonus());
				actor.unit.currentAction.setValue(100.0F);
				actor.unit.listener.applyEffect(actor);
				actor.unit.notifyTile(actor);
				AttackResolver.updateTargetList(actor);
				Iterator<Actor> iterator = actor.unit.targets.iterator();
				Iterator<Integer> iterator1 = actor.unit.targetSerials.iterator();
				// One roll covers all targets; a target is skipped if its serial no longer matches
				// the recorded one or its world is dead.
				boolean hit = AttackResolver.rollHit(actor.unit);
				while (iterator.hasNext()) {
					Actor target = iterator.next();
					int expectedSerial = iterator1.next();
					if (target.serial == expectedSerial && !target.world.isDead()) {
						AttackResolver.attackDefault(target, actor, hit);
						AttackResolver.applyEffects(target, actor);
					}
				}
				SoundManager.playSound(R.raw.se_mm_hit_p09);
			}
		} else {
			// Wind-down takes 0.066 off per tick while the boss speed exceeds 1.0. From 4.0 that
			// is about 46 ticks before the speed is set to 1.0 and the skill clears itself.
			// Without a boss, the skill clears at once.
			if (actor.unit.boss != null) {
				float timeScale = actor.unit.boss.stepSpeed;
				if (timeScale > 1.0F) {
					actor.unit.boss.stepSpeed -= 0.066F;
				} else if (timeScale <= 1.0F) {
					actor.unit.boss.stepSpeed = 1.0F;
					actor.stateMachine.setSlotE(null);
				}
			} else {
				actor.stateMachine.setSlotE(null);
			}
			actor.unit.statPoints.addValue(1);
		}
	}

	@Override
	public final void onExit(Actor actor) {
		// Resets the boss speed even when the skill leaves during charging or the burst.
		if (actor.unit.boss != null) {
			actor.unit.boss.stepSpeed = 1.0F;
		}
		super.onExit(actor);
	}
}

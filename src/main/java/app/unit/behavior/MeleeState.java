/*
 * Runs a melee slam skill. onEnter zeroes the tick counter, sets the unit's stats and stores a
 * ten-step pattern as the unit's actionPattern. Each onTick fires or strikes on tagged steps,
 * grows the actor's body toward 4x scale and then shrinks it back to 1x, recomputes pivot from
 * that scale and re-asserts the pattern. The skill ends through setSlotE(null) once statPoints
 * reaches scaledDamage, and onExit restores the scale.
 */
package app.unit.behavior;

import java.util.Iterator;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import game.fighter.frames.Unit;
import v01.MD.util.DebugLog;
import app.util.GrowthCurves;
import v01.MD.ad.bonus.PowerCalc;
import v01.MD.game.sound.SoundManager;

public final class MeleeState extends BaseSkillState {
	
	private static MeleeState instance = new MeleeState();
	public static MeleeState getInstance() { return instance; }
	/**
	 * Static and shared, so it only holds the X scale of the actor being ticked.
	 */
	private static float currentSpeed = 1.0f;

	public MeleeState() {
		power = 3600*1;
		baseDamage = 901*1;
	}
	
	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		
		Unit unit = actor.unit;
			
		unit.statPoints.setValue(0);
		unit.resetStats();
		// The drain bonus here is positive and doubles attack: attack 100 gives 200.
		unit.drainBonus.setValue(unit.getAttack()*2.0f);
		unit.extraAo.setValue(unit.getAccuracy() * 1.0f);
		unit.equipBonus.setValue(50);
		unit.hpFlat.setValue(3);
		
		// extraAu scales with unit level through GrowthCurves instead of accuracy.
		unit.extraAu.setValue(GrowthCurves.scaledCostWithFactor(unit.level.getValue(), 30, 1f));
		
		Wave current;
		MovePattern HERO_SLAM_Pattern;

		// Rebuilt on each onEnter; only the step set at index 6 carries a group tag, so strikes
		// and shots happen on that step alone.
		HERO_SLAM_Pattern = new MovePattern();
		
			current = new Wave(3, 6);
			current.entries.add(new SpawnPoint(-11, -8, 35, false));
			HERO_SLAM_Pattern.addStep(current);
			
			current = new Wave(4, 8);
			current.entries.add(new SpawnPoint(-16, -2, 15, false));
			HERO_SLAM_Pattern.addStep(current);
			
			current = new Wave(4, 8);
			current.entries.add(new SpawnPoint(-12, 2, -10, false));
			HERO_SLAM_Pattern.addStep(current);
			
			current = new Wave(4, 8);  
			current.entries.add(new SpawnPoint(-12, 2, -20, false));
			HERO_SLAM_Pattern.addStep(current); 
			
			current = new Wave(4, 5);
			current.entries.add(new SpawnPoint(-12, 2, -30, false));
			HERO_SLAM_Pattern.addStep(current);
			
			current = new Wave(4, 2);
			current.entries.add(new SpawnPoint(-12, 2, -10, false));
			HERO_SLAM_Pattern.addStep(current);

			current = new Wave(3, 6);
			current.entries.add(new SpawnPoint(-9, -7, 65, false));
			HERO_SLAM_Pattern.addStep(current); 
			
			current = new Wave(3, 2);
			current.entries.add(new SpawnPoint(-7, -4, 140, false));
			HERO_SLAM_Pattern.addStep(current); 

			current = new Wave(5, 5);
			// The two closing steps are the only ones that set a timer.
			current.timer = 0.05f;
			current.entries.add(new SpawnPoint(-10, -14, 175, false));
			HERO_SLAM_Pattern.addStep(current); 
			
			current = new Wave(5, 9);
			current.timer = 0.05f;
			current.entries.add(new SpawnPoint(-10, -14, 185, false));
			HERO_SLAM_Pattern.addStep(current); 
		HERO_SLAM_Pattern.getStep(6).group = 3;
		actor.unit.actionPattern = HERO_SLAM_Pattern;
	}

	@Override public final void onExit(Actor actor) {
		
		// Scale is restored before updateRange so pivot is recomputed for normal size.
		actor.setUniformScale(1f);
		updateRange(actor);
		
		super.onExit(actor);
	}
	
	@Override public final void onTick(Actor actor) {
		
		int st = actor.unit.statPoints.getValue();
		Wave current = actor.getPattern().currentStep(actor);
		
		if ((current.group & 1) > 0 && actor.stepReset) {
			AttackResolver.fireProjectile(actor);
		}

		if ((current.group & 2) > 0 && actor.stepReset) {
			actor.unit.notifyTile(actor);
			AttackResolver.updateTargetList(actor);
			int frame2 = actor.getPattern().currentStep(actor).group;
			if ((frame2 & 2) > 0 && actor.stepReset) {
				// targets and targetSerials advance in lockstep. A target is hit only if its
				// serial still matches the recorded one and it is alive, and one hit roll covers
				// the whole strike.
				Iterator<Actor> targets = actor.unit.targets.iterator();
				Iterator<Integer> ids = actor.unit.targetSerials.iterator();
				boolean hit = AttackResolver.rollHit(actor.unit);
				while (targets.hasNext()) {
					Actor t = targets.next();
					int id = ids.next();
					if (t.serial == id && !t.world.isDead()) {
						AttackResolver.attackDefault(t, actor, hit);
						AttackResolver.applyEffects(t, actor);
					}
				}
			}
			// The swing sound plays on every strike step, whether or not anything was hit.
			SoundManager.playSound(R.raw.se_mm_swing39);
		}
		
		if (st >= scaledDamage(actor)) {
			actor.stateMachine.setSlotE(null);
		}
		
		// From scale 1 growth runs 1.08, 1.16 and so on, snapping to 4 inside the 3.92 to 4.08
		// window. From three quarters of scaledDamage it shrinks by 0.04 and snaps to 1 inside
		// 0.96 to 1.04.
		currentSpeed = actor.getScaleX();

		// Grow towards 4x for the first three quarters of the skill, then shrink back to 1x
		if (st < scaledDamage(actor)*0.75F) {
			if (4.08f > currentSpeed && 3.92f < currentSpeed) {
				actor.setUniformScale(4f); //SNAP
			} else if (currentSpeed < 4f) {
				actor.setUniformScale(currentSpeed + 0.08f);
			} else if (currentSpeed > 4f) {
				actor.setUniformScale(currentSpeed - 0.08f);
			}
		} else {
			if (1.04f > currentSpeed && 0.96f < currentSpeed) {
				actor.setUniformScale(1f); //SNAP
			} else if (currentSpeed < 1f) {
				actor.setUniformScale(currentSpeed + 0.04f);
			} else if (currentSpeed > 1f) {
				actor.setUniformScale(currentSpeed - 0.04f);
			}
		}
		updateRange(actor);
		// Puts the action pattern back each tick if anything replaced it.
		if (actor.getPattern() != actor.unit.actionPattern) {
			actor.setPattern(actor.unit.actionPattern);
		}
		
		actor.unit.statPoints.addValue(1);
	}

	
	/**
	 * pivot is derived from the X scale and the height of the first animation region, so it must
	 * be recomputed whenever the scale changes; positive values are logged with the unit's class
	 * id.
	 */
	private final void updateRange(Actor actor) {
		// reflect body scale into attack power area
		actor.pivot = PowerCalc.computeBonus(actor.getScaleX(), actor.animation.regions[0][0].height);
		
		if (actor.pivot > 0) {
			DebugLog.log(getClass().getName(), "-------@@@@@@@@@@@@--------- game object unit class id = " +actor.unit.classId.getValue()); 
		}
	}
}

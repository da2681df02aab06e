/*
 * Runs a repeating burst skill: each tick, the current pattern step's group bits decide whether it
 * fires a projectile or strikes the listed targets. Once the actor's pattern is no longer the
 * skill's owner pattern, it either restarts the owner pattern or ends the skill. The skill's slots
 * field counts the repeats against getMultiplier().
 */
package v01.MD.boss.pattern;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.mastery.SkillStats;

public final class ChainBurst extends Action {
	private static ChainBurst instance = new ChainBurst();

	public static ChainBurst getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
		// Makes the first onTick refresh the target list.
		actor.frameCount = 1;
	}

	@Override
	public final void onTick(Actor actor) {
		SkillStats skill = actor.unit.skill;
		if (actor.frameCount == 1) {
			AttackResolver.updateTargetList(actor);
		}
		Wave wave = actor.getPattern().currentStep(actor);
		if (AutoModeChecks.isAutoTowerMode() && (wave.group & 1) > 0 && actor.stepReset) {
			AttackResolver.fireProjectile(actor);
		}
		if ((wave.group & 2) > 0 && actor.stepReset) {
			Iterator<Actor> iterator = actor.unit.targets.iterator();
			Iterator<Integer> iterator1 = actor.unit.targetSerials.iterator();
			boolean hit = AttackResolver.rollHit(actor.unit);
			// Added before the strikes and subtracted right after them, so the bonus counts only
			// for this step's hits.
			float f = actor.unit.getAttack() * skill.getScaledOffset();
			actor.unit.attackBonus.addValue(f);
			while (iterator.hasNext()) {
				Actor target = iterator.next();
				int expectedSerial = iterator1.next();
				if (target.serial == expectedSerial && !target.world.isDead()) {
					AttackResolver.attackDefault(target, actor, hit);
					if (AutoModeChecks.isAutoTowerMode()) {
						AttackResolver.applyEffects(target, actor);
					}
				}
			}
			actor.unit.attackBonus.addValue(-f);
		}
		// repeat the owner pattern until the multiplier is used up
		if (actor.getPattern() != skill.owner) {
			skill = actor.unit.skill;
			skill.slots++;
			// With a multiplier of 3, slots values 1 and 2 restart the pattern, and 3 ends the
			// skill and resets slots to 0. The restart speed is the HP ratio floored at 0.7, so a
			// ratio of 0.5 gives 0.7.
			if (skill.slots < skill.getMultiplier()) {
				float ratio = actor.unit.getCurrentHp() / actor.unit.getMaxHp();
				actor.stepSpeed = ratio < 0.7F ? 0.7F : ratio;
				actor.setPattern(skill.owner);
			} else {
				actor.stateMachine.setSlotE(null);
				actor.unit.skill = null;
				skill.slots = 0;
			}
		}
	}
}

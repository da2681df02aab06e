/*
 * Runs a one-pass burst skill. On pattern steps whose group bits ask for it, it fires a projectile
 * or strikes every listed target with a level- and range-scaled bonus. It ends the skill as soon
 * as the actor's pattern differs from the skill's owner pattern.
 */
package v01.MD.boss.pattern;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.core.GameTypes.Rarity;
import equip.loadout.LevelGrowth;
import app.mastery.SkillStats;
import app.util.GrowthCurves;

public final class LegendaryBurst extends Action {
	private static LegendaryBurst instance = new LegendaryBurst();

	public static LegendaryBurst getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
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
			// One roll decides hit or miss for every target of this strike.
			boolean hit = AttackResolver.rollHit(actor.unit);
			float f = (LevelGrowth.scaleByRarity(Rarity.LEGENDARY, actor.unit.level.getValue(), 4.0F)
					* GrowthCurves.scaledCostWithFactor(actor.unit.level.getValue(), 6.0F, 1.0F) * 2.0F
					+ actor.unit.getRangeBonus()) * skill.getScaledOffset();
			// attackBonus is a fifth of f, so f = 50 gives 10. Both stats are overwritten here and
			// zeroed after the loop, so any earlier value is dropped.
			actor.unit.extraAy.setValue(f);
			actor.unit.attackBonus.setValue(f * 0.2F);
			while (iterator.hasNext()) {
				Actor target = iterator.next();
				int expectedSerial = iterator1.next();
				// targets and targetSerials are walked in step; a target is skipped when its
				// serial differs from the one recorded with it or its world is dead.
				if (target.serial == expectedSerial && !target.world.isDead()) {
					AttackResolver.attackDefault(target, actor, hit);
					if (AutoModeChecks.isAutoTowerMode()) {
						AttackResolver.applyEffects(target, actor);
					}
				}
			}
			actor.unit.extraAy.setValue(0.0F);
			actor.unit.attackBonus.setValue(0.0F);
		}
		if (actor.getPattern() != skill.owner) {
			actor.stateMachine.setSlotE(null);
			actor.unit.skill = null;
		}
	}
}

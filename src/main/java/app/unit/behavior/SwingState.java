/*
 * Runs one swing action. Each tick sets stepSpeed from the ratio of defense to base defense,
 * clamped to 0.8–2.0; for example 150/100 gives 1.5 and 300/100 gives 2.0. On the first frame it
 * refreshes the target list, fires projectiles in auto tower mode on bit value 1, and on bit value
 * 2 boosts stats for one hit and then removes the boost. onEnter lands the actor with gravity 0.1,
 * and onExit sets it to 0.4.
 */
package app.unit.behavior;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.mastery.SkillStats;
import app.util.GrowthCurves;
import app.util.Vector2;

public final class SwingState extends Action {

	private static SwingState instance = new SwingState();
	public static SwingState getInstance() { return instance; }
	
	float pushOffset;
	float angle;
	float strength;
	Vector2 gravity = new Vector2(0, -30f);
	static float scale;
	
	@Override public final void onEnter(Actor actor) {
		actor.frameCount = 1;
		actor.land();
		actor.gravity = .1f;
	}
	
	@Override public final void onTick(Actor actor) {
		scale = actor.unit.getDefense() / ( actor.unit.getBaseDefense() );
		scale = Math.max(.8f, scale);
		scale = Math.min(2.0f, scale);
		actor.stepSpeed = scale;
		SkillStats skill = actor.unit.skill;
		if (actor.frameCount == 1) {
			AttackResolver.updateTargetList(actor);
		}
		Wave wave = actor.getPattern().currentStep(actor);
		// Fire projectile on tag
		if (AutoModeChecks.isAutoTowerMode() && ((wave.group & 1) > 0) && actor.stepReset) {
			AttackResolver.launchProjectile(actor, gravity );
		}
		// Apply damage to targets
		if ((wave.group & 2) > 0 && actor.stepReset) {
			Iterator<Actor> targets = actor.unit.targets.iterator();
			Iterator<Integer> ids = actor.unit.targetSerials.iterator();
			boolean hit = AttackResolver.rollHit(actor.unit);
			pushOffset = actor.unit.getAttack() * skill.getScaledOffset();
			
			// Only step index 11 sets angle and strength. Other tagged steps reuse the last values
			// left on the singleton, which start at 0.
			switch (actor.stepIndex) {
			case 11:
				angle = GrowthCurves.scaledCostWithFactor(actor.unit.level.getValue(), 20, 1f );
				strength = 2.5f;
				break;
			}
			
			// Temporarily boost the unit's stats for this hit
			actor.unit.drainBonus.addValue(pushOffset);
			actor.unit.scale.setValue(strength);
			actor.unit.extraAu.addValue(angle);
			
			while (targets.hasNext()) {
				Actor t = targets.next();
				int id = ids.next();
				if (t.serial == id && !t.world.isDead()) {
					AttackResolver.attackDefault(t, actor, hit);
					if (AutoModeChecks.isAutoTowerMode() ) {
						AttackResolver.applyEffects(t, actor);
					}
				}
			}
			// Restore the boosted stats
			actor.unit.drainBonus.addValue(-pushOffset);
			actor.unit.scale.setValue(1f);
			actor.unit.extraAu.addValue(-angle);
		}
		// Once the pattern is no longer the skill's owner, slot E and the skill are cleared to end
		// the swing.
		if (actor.getPattern() != skill.owner) {
			actor.stateMachine.setSlotE(null);
			actor.unit.skill = null;
		}
	}

	@Override public final void onExit(Actor actor) {
		actor.gravity = .4f;
	}

}

package v01.MD.q.h.swing;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.mastery.SkillStats;
import app.util.GrowthCurves;
import app.util.Vector2;

/**
 * Attack state whose step speed follows the unit's defence ratio.
 *
 * <p>Steps flagged with 1 launch a projectile while the auto mode check
 * passes. Steps flagged with 2 strike every listed target while the unit
 * carries temporary stat bonuses. The state ends once the actor leaves
 * the skill's pattern.
 */
public final class SwingAttack extends Action {

	/** Extra AU value set on the unit while targets are struck */
	float auCostPerHit;
	/** Attack-based bonus added to the unit while targets are struck */
	float penetration;
	/** Scale value set on the unit while targets are struck */
	float hitScale;
	/** Returns the singleton instance */
	public static SwingAttack getInstance() { return instance; }
	private static SwingAttack instance = new SwingAttack();
	Vector2 gravity;
	static float scale;

	public SwingAttack() {
		gravity = new Vector2(0f, -30.0f);
	}

	/**
	 * Enter the attack: set the frame count to 1, land the actor and
	 * lower its gravity.
	 */
	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 1;
		actor.land();
		actor.gravity = 0.1f;
	}

	/**
	 * Runs each tick while the state is active.
	 *
	 * <p>1. The step speed is the unit's defence divided by its base
	 *    defence, clamped to [0.8, 2.0].
	 *
	 * <p>2. While the frame count is 1 the target list is refreshed.
	 *
	 * <p>3. On a step flagged with 1 a projectile is launched when the
	 *    auto mode check passes. On a step flagged with 2 every listed
	 *    target whose serial still matches is struck; at step index 6 and
	 *    13 the unit's scale is set to 0.5, at step index 21 it is set
	 *    to 1.0.
	 *
	 * <p>4. The state ends and the unit's skill is cleared once the
	 *    actor's pattern is no longer the skill's pattern.
	 */
	@Override
	public final void onTick(Actor self) {

		// 1. Scale step speed with defence
		scale = self.unit.getDefense() / self.unit.getBaseDefense();
		// Clamp the defence ratio to [0.8, 2.0]. For example, 50 / 100 = 0.5 becomes 0.8, and 300
		// / 100 = 3.0 becomes 2.0.
		scale = Math.max(0.8f, scale);
		scale = Math.min(2.0f, scale);
		self.stepSpeed = scale;
		SkillStats stats = self.unit.skill;

		// 2. Refresh the target list while the frame count is 1
		
		if (self.frameCount == 1) {
			AttackResolver.updateTargetList(self);
		}
		
		MovePattern pattern = self.getPattern();
		Wave shape = pattern.currentStep(self);
		
		if (AutoModeChecks.isAutoTowerMode() && (shape.group & 1) > 0 && self.stepReset) {

			AttackResolver.launchProjectile(self, gravity);
		}
		// 3. Strike the listed targets with temporary stat bonuses
		if ((shape.group & 2) > 0 && self.stepReset) {
			Iterator<Actor> extraList = self.unit.targets.iterator();
			Iterator<Integer> serialList = self.unit.targetSerials.iterator();
			// A single hit roll covers every target struck on this step.
			boolean didDamage = AttackResolver.rollHit(self.unit);
			
			penetration = self.unit.getAttack() * stats.getScaledOffset();
			// Only steps 6, 13 and 21 assign these values. Any other flagged step reuses the last
			// ones. They are fields of the shared instance, so they also carry over between
			// actors.
			switch (self.stepIndex) {
			case 6:
			case 13:
				auCostPerHit = GrowthCurves.scaledCostWithFactor(self.unit.level.getValue(),
						20.0f, 1.0f);
				hitScale = 0.5f;
				break;
			case 21:
				auCostPerHit = 0.0f;
				hitScale = 1f;
				break;
			}
			// The bonuses are applied before the loop and undone after it, so only the strikes on
			// this step see them.
			self.unit.drainBonus.addValue(penetration);
			self.unit.scale.setValue(hitScale);
			self.unit.extraAu.addValue(auCostPerHit);
			
			while (extraList.hasNext()) {
				Actor enemy = extraList.next();
				// The two lists are walked in lockstep and must have the same length and order. A
				// shorter serial list makes next() throw NoSuchElementException.
				int expectedSerial = serialList.next();
				// A target is skipped when its serial no longer equals the one recorded with it,
				// or when its world reports dead.
				if (enemy.serial == expectedSerial && !enemy.world.isDead()) {
					AttackResolver.attackDefault(
							enemy, self, didDamage);

					if (AutoModeChecks.isAutoTowerMode()) {

						AttackResolver.applyEffects(enemy, self);
					}
				}
			}
			self.unit.drainBonus.addValue(-penetration);
			self.unit.scale.setValue(1f);
			self.unit.extraAu.addValue(-auCostPerHit);
			
		}

		// This compares by reference, so the state ends as soon as the actor holds any other
		// pattern object.
		if (self.getPattern() != stats.owner) {
			self.stateMachine.setSlotE(null);
			self.unit.skill = null;
		}
	}

	/** Raise the actor's gravity again on exit. */
	@Override
	public final void onExit(Actor self) {
		self.gravity = 0.4f;
	}
}

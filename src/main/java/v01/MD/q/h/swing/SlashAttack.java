package v01.MD.q.h.swing;

import java.util.Iterator;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import game.fighter.frames.Unit;
import app.util.GrowthCurves;
import v01.MD.game.sound.SoundManager;

/**
 * Slash state that strikes the listed targets on flagged steps.
 *
 * <p>The unit starts on the body pattern with {@code hasMoved} set. The
 * first strike clears {@code hasMoved}, resets the unit's stats and lowers
 * {@code moveScale}; from then on the alternate pattern is used. While the
 * state runs, the battle target's power value is tweened toward
 * {@code moveScale} and, late in the state, back toward 1.
 */
public final class SlashAttack extends BaseSkillState {

	/** Singleton instance */
	private static SlashAttack instance = new SlashAttack();
	/** Returns the singleton instance */
	public static SlashAttack getInstance() { return instance; }
	/**
	 * This is shared by every actor and holds the power value only within one tick.
	 */
	private static float scale = 1f;

	public SlashAttack() {
		// 300 * 8 = 2400.
		baseDamage = 300 * 8;
	}
	
	/**
	 * On exit: reset the battle target's power value, then run the
	 * base exit.
	 */
	@Override
	public final void onExit(Actor self) {
		
		// Put the power value back to 1, since the tween in onTick may have left it anywhere
		// between 1 and moveScale.
		if (self.unit.battleTarget != null) {
			self.unit.battleTarget.powerValue = 1;
		}
		super.onExit(self);
		
	}

	/**
	 * On enter: reset the unit's stats, apply the slash bonuses and
	 * build the body, alternate and secondary patterns.
	 */
	@Override
	public final void onEnter(Actor self) {
		super.onEnter(self);
		// Configure combat stats
		final Unit stance = self.unit;
		// The stat point counter restarts at 0. onTick adds 1 per tick and uses it both to end the
		// state and to choose the tween target.
		stance.statPoints.setValue(0);
		stance.resetStats();
		stance.drainBonus.setValue(self.unit.getAttack() * 3f);
		stance.extraAo.setValue(self.unit.getAccuracy() * 3f);
		stance.equipBonus.setValue(50f);
		stance.hpFlat.setValue(3);
		stance.extraAu.setValue(GrowthCurves.scaledCostWithFactor(stance.level.getValue(), 30f, 1f));

		stance.hasMoved = true;
		// This is the tween target until the first strike lowers it to 2.
		stance.moveScale = 4;
		// Pattern used while hasMoved is set
		MovePattern body = new MovePattern();
		Wave swing1 = new Wave(3,  3);
		swing1.entries.add(new SpawnPoint(-4, 6, -170f,true));
		body.addStep(swing1);
		// This step's second value, 12 instead of 3, is one of only two differences from the
		// alternate pattern. The other is which step carries group 3.
		Wave swing2 = new Wave(3, 12);
		swing2.entries.add(new SpawnPoint(-4, 6, -180f,true));
		body.addStep(swing2);
		Wave swing3 = new Wave(3,  6);
		swing3.entries.add(new SpawnPoint(-4, 6, -190f,true));
		body.addStep(swing3);
		Wave swing4 = new Wave(3,  2);
		swing4.entries.add(new SpawnPoint(-4, 6, -135f,true));
		body.addStep(swing4);
		Wave swing6 = new Wave(4,  2);
		swing6.entries.add(new SpawnPoint(-3, -2, -90f, true));
		body.addStep(swing6);
		Wave swing7 = new Wave(4,  2);
		swing7.entries.add(new SpawnPoint(-3, -2, -45f, true));
		body.addStep(swing7);
		Wave swing8 = new Wave(5,  2);
		swing8.entries.add(new SpawnPoint(-9, -9, 0f,   true));
		body.addStep(swing8);
		Wave swing9 = new Wave(5,  2);
		swing9.entries.add(new SpawnPoint(-9, -9, -4f,  true));
		body.addStep(swing9);
		Wave swing10 = new Wave(5,  4);
		swing10.entries.add(new SpawnPoint(-9, -9, -8f,  true));
		body.addStep(swing10);
		body.getStep(4).group = 3; // step 4 fires and strikes
		stance.actionPattern = body;
		// Pattern used once hasMoved is cleared
		MovePattern alt = new MovePattern();
		Wave altSwing1 = new Wave(3,  3);
		altSwing1.entries.add(new SpawnPoint(-4, 6, -170f, true));
		alt.addStep(altSwing1);
		Wave altSwing2 = new Wave(3,  3);
		altSwing2.entries.add(new SpawnPoint(-4, 6, -180f, true));
		alt.addStep(altSwing2);
		Wave altSwing3 = new Wave(3,  6);
		altSwing3.entries.add(new SpawnPoint(-4, 6, -190f,true));
		alt.addStep(altSwing3);
		Wave altSwing4 = new Wave(3,  2);
		altSwing4.entries.add(new SpawnPoint(-4, 6, -135f, true));
		alt.addStep(altSwing4);
		Wave altSwing6 = new Wave(4,  2);
		altSwing6.entries.add(new SpawnPoint(-3, -2, -90f,  true));
		alt.addStep(altSwing6);
		Wave altSwing7 = new Wave(4,  2);
		altSwing7.entries.add(new SpawnPoint(-3, -2, -45f,  true));
		alt.addStep(altSwing7);
		Wave altSwing8 = new Wave(5,  2);
		altSwing8.entries.add(new SpawnPoint(-9, -9, 0f,     true));
		alt.addStep(altSwing8);
		Wave altSwing9 = new Wave(5,  2);
		altSwing9.entries.add(new SpawnPoint(-9, -9, -4f,    true));
		alt.addStep(altSwing9);
		Wave altSwing10 = new Wave(5,  4);
		altSwing10.entries.add(new SpawnPoint(-9, -9, -8f,  true));
		alt.addStep(altSwing10);
		// Group 3 sets both bits, so onTick fires a projectile and strikes on this step.
		alt.getStep(3).group = 3;
		stance.basePattern = alt;
		// Secondary pattern, not looping
		secondaryShot = new MovePattern();
		secondaryShot.looping = false;
		Wave shot = new Wave(3, 30);
		shot.entries.add(new SpawnPoint(-4f, 6f, -180f,  true));
		secondaryShot.addStep(shot);

		self.stepSpeed = 1;
		power = 301;
	}

	/**
	 * Runs every tick while the slash state is active.
	 *
	 * <p>A step flagged with 1 fires a projectile. A step flagged with 2
	 * notifies the unit, refreshes the target list, strikes every listed
	 * target whose serial still matches and plays the swing sound; the
	 * first such strike also clears {@code hasMoved} and applies the
	 * follow-up stats. The state ends once the stat point counter reaches
	 * {@link #scaledDamage(Actor)}.
	 */
	@Override
	public final void onTick(Actor self) {
		
		// This is read before the increment at the end of the tick, so the first tick sees 0.
		int points = self.unit.statPoints.getValue();
		Wave windup = self.getPattern().currentStep(self);

		if ((windup.group & 1) > 0 && self.stepReset) {
			AttackResolver.fireProjectile(self);
		}

		if ((windup.group & 2) > 0 && self.stepReset) {

			self.unit.notifyTile(self);
			AttackResolver.updateTargetList(self);
			// The step is read again after notifyTile and the target refresh. The strike runs only
			// if the step still has bit 2 and stepReset is still set.
			Wave current = self.getPattern().currentStep(self);
			
			if ((current.group & 2) > 0 && self.stepReset) {
				Iterator<Actor> targets = self.unit.targets.iterator();
				Iterator<Integer> serials = self.unit.targetSerials.iterator();
				boolean hit = AttackResolver.rollHit(self.unit);
				
				while (targets.hasNext()) {
					Actor target = targets.next();
					int serial = serials.next();
					if (target.serial == serial && !target.world.isDead()) {
						AttackResolver.attackDefault(target, self, hit);
						AttackResolver.applyEffects(target, self);
					}
				}
				
			}

			SoundManager.playSound(R.raw.se_mm_swing39);

			// hasMoved is cleared here, so the follow-up stats are applied on the first strike
			// only.
			if (self.unit.hasMoved) {
				self.unit.hasMoved = false;
				self.unit.moveScale = 2;
				self.unit.resetStats();
				self.unit.drainBonus.setValue(self.unit.getAttack() * 0.5f);
				self.unit.equipBonus.setValue(30f);
				applyDamageToTargets(self.unit);
			}
		}

		// Because points counts ticks from 0, the state ends on the first tick where points
		// reaches scaledDamage.
		if (points >= scaledDamage(self)) {
			self.stateMachine.setSlotE(null);
		}

		// Tween the battle target's power value toward moveScale, later back toward 1
		if (self.unit.battleTarget != null) {
			scale = self.unit.battleTarget.powerValue;
			// points is an int, so this branch covers 0 to 225. From 226 on, the value heads back
			// to 1.
			if (points < 225.75f) {
				// The snap window equals the step size, so the value never overshoots. From 1
				// toward 4 it goes 1.08, 1.16, ... and snaps to 4 once within 0.08. After
				// moveScale drops to 2, it falls by 0.08 per tick.
				if (self.unit.moveScale+0.08f > scale && self.unit.moveScale-0.08f < scale) {
					self.unit.battleTarget.powerValue = self.unit.moveScale;
				}
				else if (scale < self.unit.moveScale ) {
					self.unit.battleTarget.powerValue += 0.08f;
				}
				else if (scale > self.unit.moveScale ) {
					self.unit.battleTarget.powerValue -= 0.08f;
				}
				
			}
			else {
				if (1.04f > scale && 0.96f < scale) {
					self.unit.battleTarget.powerValue = 1;
				}
				else if (scale < 1 ) {
					self.unit.battleTarget.powerValue += 0.04f;
				}
				else if (scale > 1 ) {
					self.unit.battleTarget.powerValue -= 0.04f;
				}
			}
		}

		// While hasMoved is set, the actor is forced back onto bodyBox every tick.
		if (self.unit.hasMoved && self.getPattern() != self.unit.actionPattern) {
			self.setPattern(self.unit.actionPattern);
		}
		else if (!self.unit.hasMoved && self.getPattern() == self.unit.boxB) {
			// The step speed becomes 1 plus the generator's next value before the switch to
			// hitBox.
			self.stepSpeed = (float) GlobalState.randomGenerator.nextDouble() * 1f + 1f;
			self.setPattern(self.unit.basePattern);
		}

		// The count is incremented after all checks, so the end test and the tween use the count
		// from before this tick.
		self.unit.statPoints.addValue(1);
	}
}

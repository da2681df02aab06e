package v01.MD.effect.handler;

import app.unit.behavior.BlastState;
import battle.skill.ArrowSkillState;
import battle.skill.ChargeSkillState;
import battle.skill.MultiShotSkillState;
import battle.skill.ShellBarrageState;
import battle.skill.SwingSkillState;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.input.TouchPoint;
import v01.MD.q.e.training.TrainingStage;
import v01.MD.q.f.burst.SwingState;
import v01.MD.q.h.swing.Shockwave;

/**
 * The aiming skills: a caster whose skill state begins aiming is handed to that state's handler,
 * and the next new touch on the battle field is where the skill goes off.
 */
public final class SkillAim {
	private static final ImpactHandler arrow = new ImpactHandler();
	private static final BurnHandler swing = new BurnHandler();
	private static final FreezeHandler shockwave = new FreezeHandler();
	private static final PoisonHandler ninjaSwing = new PoisonHandler();
	private static final ShockHandler blast = new ShockHandler();
	private static final ExplosionHandler training = new ExplosionHandler();
	private static final ShellBurstHandler charge = new ShellBurstHandler();
	private static final SlowHandler multiShot = new SlowHandler();
	private static final StunHandler barrage = new StunHandler();
	/** The handler waiting for its touch, or null. */
	private static EffectHandler pending;

	/** The caster's skill state (slot E) has just begun aiming. */
	public static void begin(Actor caster) {
		Action state = caster.stateMachine.slotE;
		if (state == ArrowSkillState.getInstance()) {
			arrow.addTarget(caster);
			pending = arrow;
		} else if (state == SwingSkillState.getInstance()) {
			swing.addTarget(caster);
			pending = swing;
		} else if (state == Shockwave.getInstance()) {
			shockwave.addTarget(caster);
			pending = shockwave;
		} else if (state == SwingState.getInstance()) {
			ninjaSwing.addTarget(caster);
			pending = ninjaSwing;
		} else if (state == BlastState.getInstance()) {
			blast.addTarget(caster);
			pending = blast;
		} else if (state == TrainingStage.getInstance()) {
			training.targets.add(caster);
			pending = training;
		} else if (state == ChargeSkillState.getInstance()) {
			charge.targets.add(caster);
			pending = charge;
		} else if (state == MultiShotSkillState.getInstance()) {
			multiShot.addTarget(caster);
			pending = multiShot;
		} else if (state == ShellBarrageState.getInstance()) {
			barrage.targets.add(caster);
			pending = barrage;
		}
	}

	/** Gives a field touch to the waiting handler; true when it fired the skill there. */
	public static boolean apply(TouchPoint touch) {
		if (pending != null && pending.apply(touch)) {
			pending = null;
			return true;
		}
		return false;
	}
}

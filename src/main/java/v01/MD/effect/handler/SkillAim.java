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
	/** The handler waiting for its touch, or null; the caster and the skill state it waits in. */
	private static EffectHandler pending;
	private static Actor caster;
	private static Action state;

	/** The caster's skill state (slot E) has just begun aiming. */
	public static void begin(Actor aimer) {
		caster = aimer;
		state = aimer.stateMachine.slotE;
		pending = null;
		if (state == ArrowSkillState.getInstance()) {
			ImpactHandler handler = new ImpactHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == SwingSkillState.getInstance()) {
			BurnHandler handler = new BurnHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == Shockwave.getInstance()) {
			FreezeHandler handler = new FreezeHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == SwingState.getInstance()) {
			PoisonHandler handler = new PoisonHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == BlastState.getInstance()) {
			ShockHandler handler = new ShockHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == TrainingStage.getInstance()) {
			ExplosionHandler handler = new ExplosionHandler();
			handler.targets.add(aimer);
			pending = handler;
		} else if (state == ChargeSkillState.getInstance()) {
			ShellBurstHandler handler = new ShellBurstHandler();
			handler.targets.add(aimer);
			pending = handler;
		} else if (state == MultiShotSkillState.getInstance()) {
			SlowHandler handler = new SlowHandler();
			handler.addTarget(aimer);
			pending = handler;
		} else if (state == ShellBarrageState.getInstance()) {
			StunHandler handler = new StunHandler();
			handler.targets.add(aimer);
			pending = handler;
		}
	}

	/** Gives a field touch to the waiting handler; true when it fired the skill there. */
	public static boolean apply(TouchPoint touch) {
		if (pending == null) {
			return false;
		}
		// A caster that left its skill state (fell, went back) no longer aims.
		if (caster.stateMachine.slotE != state) {
			pending = null;
			return false;
		}
		if (pending.apply(touch)) {
			pending = null;
			return true;
		}
		return false;
	}
}

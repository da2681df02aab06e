package v01.MD.state.battle;

import app.core.GlobalState;
import app.mastery.SkillStats;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.state.unit.StandState;

/**
 * Combat slot of a fighting unit or tower: while it stands and runs no attack or skill, it looks
 * for targets in its range; when one is found it faces it, plays its action pattern (bodyBox, set
 * to its attack frames boxC when it has them) and runs its attack action (unit.cell) in slot E,
 * or, when one of its learned proc masteries wins its roll, that mastery's action and pattern.
 * The action ends itself when the pattern does; the next attack starts no sooner than the unit's
 * attack speed allows.
 */
public final class AttackState extends Action {
	private static AttackState instance = new AttackState();

	public static AttackState getInstance() {
		return instance;
	}

	@Override
	public final void onTick(Actor actor) {
		// The running attack action counts its frames by frameCount, as BattleUpdater counts an
		// enemy's.
		if (actor.stateMachine.slotE != null) {
			actor.frameCount++;
		}
		if (actor.attackWait > 0) {
			actor.attackWait--;
		}
		if (actor.unit == null || actor.unit.cell == null || actor.stateMachine.slotE != null
				|| actor.stateMachine.getState() != StandState.getInstance() || actor.attackWait > 0) {
			return;
		}
		actor.unit.listener.findTargets(actor);
		if (!actor.unit.enemies.isEmpty()) {
			actor.face(actor.unit.enemies.getFirst().position, false);
			// The attack action runs for as long as the body plays the unit's action pattern. A unit
			// with attack frames of its own (boxC) attacks with them; a tower keeps the action pattern
			// its factory gave it.
			if (actor.unit.boxC.getStepCount() > 0) {
				actor.unit.actionPattern = actor.unit.boxC;
			}
			if (actor.unit.actionPattern == null) {
				return;
			}
			// Each passive proc mastery learned (a SkillStats its apply added to statusList, its chance
			// in offsetX) rolls; one that hits runs its action with its pattern through unit.skill,
			// which the action reads and clears when the pattern ends.
			actor.unit.skill = null;
			for (SkillStats proc : actor.unit.statusList) {
				if (proc.level > 0 && GlobalState.randomGenerator.nextFloat() < proc.offsetX) {
					actor.unit.skill = proc;
				}
			}
			if (actor.unit.skill != null) {
				actor.stateMachine.setSlotE(actor.unit.skill.stats);
				actor.setPattern(actor.unit.skill.owner);
			} else {
				actor.setPattern(actor.unit.actionPattern);
				actor.stateMachine.setSlotE(actor.unit.cell);
			}
			// The next attack waits for the attack speed (getDefense, read once per attack), counted
			// as Unit.getDps counts it: a speed of 20 attacks every 1000 / 20 = 50 ticks.
			actor.attackWait = (int) (1000.0f / actor.unit.getDefense());
		}
	}
}

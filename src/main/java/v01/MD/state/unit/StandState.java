package v01.MD.state.unit;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import app.map.MapBattle;

/**
 * Body state: the unit stands on its tile. It plays its idle pattern (boxB), when it has one,
 * and falls back to it (a tower to its base pattern) when another pattern (an attack, a skill) has
 * run out: the first commit's skill states (MultiShotSkillState, ArrowSkillState, SwingSkillState,
 * ...) end once the pattern is boxB again, and TurnTransitionState leaves a builder on boxB. The cells in its range are
 * gathered on entry, since a standing unit does not move; its combat slot does the attacking. An
 * actor without a unit only stops moving.
 */
public final class StandState extends Action {
	private static StandState instance = new StandState();

	public static StandState getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.velocity.set(0.0f, 0.0f);
		// An actor without a unit (an enemy shown standing) keeps its own pattern, which its
		// combat slot advances.
		if (actor.unit == null) {
			return;
		}
		if (actor.unit.boxB.getStepCount() > 0) {
			actor.setPattern(actor.unit.boxB);
		}
		// Cells exist only on a battle map; the tutorial's guide stands outside battle.
		if (MapBattle.level != null) {
			actor.unit.listener.applyEffect(actor);
		}
	}

	@Override
	public final void onTick(Actor actor) {
		if (actor.unit == null) {
			return;
		}
		// On the tick an attack starts (its action in slot E has set frameCount 1) the first step of
		// the attack pattern is kept for that action, which runs after this slot.
		if (actor.stateMachine.slotE != null && actor.frameCount == 1) {
			return;
		}
		actor.getPattern().advance(actor);
		if (actor.getPattern().isFinished(actor) && actor.unit.boxB.getStepCount() > 0) {
			actor.setPattern(actor.unit.boxB);
		} else if (actor.getPattern().isFinished(actor) && actor.unit.basePattern != null) {
			// A tower has no standing frames: it falls back to its base pattern (MonsterFactory).
			actor.setPattern(actor.unit.basePattern);
		}
	}
}

package v01.MD.state.unit;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Body state: the unit stands on its tile and looks for targets in its range. When one is found
 * it faces it, plays its attack pattern (boxC) and runs its attack action (unit.cell) in slot E.
 */
public final class StandState extends Action {
	private static StandState instance = new StandState();

	public static StandState getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.velocity.set(0.0f, 0.0f);
		actor.setPattern(actor.unit.boxA);
		// The cells in range are gathered once here, since a standing unit does not move.
		actor.unit.listener.applyEffect(actor);
	}

	@Override
	public final void onTick(Actor actor) {
		actor.getPattern().advance(actor);
		// A finished attack pattern falls back to standing.
		if (actor.getPattern().isFinished(actor)) {
			actor.setPattern(actor.unit.boxA);
		}
		if (actor.getPattern() == actor.unit.boxC) {
			return;
		}
		actor.unit.listener.findTargets(actor);
		if (!actor.unit.targets.isEmpty() && actor.unit.cell != null) {
			actor.face(actor.unit.targets.get(0).position, false);
			actor.setPattern(actor.unit.boxC);
			actor.stateMachine.setSlotE(actor.unit.cell);
		}
	}
}

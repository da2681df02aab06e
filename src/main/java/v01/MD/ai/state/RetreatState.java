package v01.MD.ai.state;

import app.battle.state.TurnTransitionState;
import v01.MD.actor.Actor;

/** Body state: an engineer walks straight to the building spot, then builds its assigned tower. */
public final class RetreatState extends ChaseState {
	private static RetreatState instance = new RetreatState();

	public static RetreatState getInstance() {
		return instance;
	}

	@Override
	protected void arrive(Actor actor) {
		actor.stateMachine.changeState(TurnTransitionState.getInstance());
	}
}

package v01.MD.ai.state;

import app.battle.state.TurnTransitionState;
import v01.MD.actor.Actor;

/** Body state: an engineer walks its route to the building spot, then builds its assigned tower. */
public final class ReturnToBaseState extends PathFollowState {
	private static ReturnToBaseState instance = new ReturnToBaseState();

	public static ReturnToBaseState getInstance() {
		return instance;
	}

	@Override
	protected void arrive(Actor actor) {
		actor.stateMachine.changeState(TurnTransitionState.getInstance());
	}
}

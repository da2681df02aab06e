package v01.MD.state;

import app.battle.state.PulseRenderer;
import app.battle.state.TurnTransitionState;
import v01.MD.action.Action;
import v01.MD.ai.state.ReturnToBaseState;

/** Registry of the shared unit states that buttons compare against or hand out. */
public enum UnitStates {
	TURN_TRANSITION,
	RETURN_TO_BASE,
	PULSE;

	public final Action getInstance() {
		switch (this) {
			case TURN_TRANSITION:
				return TurnTransitionState.getInstance();
			case RETURN_TO_BASE:
				return ReturnToBaseState.getInstance();
			default:
				return PulseRenderer.getInstance();
		}
	}
}

package v01.MD.ai.state;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.state.unit.StandState;

/** Body state: the unit walks straight to its previousPosition (the chosen destination), then stands. */
public class ChaseState extends Action {
	private static ChaseState instance = new ChaseState();

	public static ChaseState getInstance() {
		return instance;
	}

	@Override
	public void onEnter(Actor actor) {
		// Velocity points at the destination with the unit's move speed as its length.
		actor.velocity.set(actor.previousPosition);
		actor.velocity.subtract(actor.position);
		float length = actor.velocity.length();
		if (length > 0.0f) {
			actor.velocity.scale(actor.unit.getMoveSpeed() / length);
		}
		actor.face(actor.previousPosition, false);
	}

	@Override
	public void onTick(Actor actor) {
		if (actor.getPattern() != actor.unit.boxB) {
			actor.setPattern(actor.unit.boxB);
		}
		actor.getPattern().advance(actor);
		float step = actor.velocity.length();
		// Arrives when the next step would reach or pass the destination.
		if (step <= 0.0f || actor.position.distance(actor.previousPosition) <= step) {
			actor.position.set(actor.previousPosition);
			actor.velocity.set(0.0f, 0.0f);
			arrive(actor);
		} else {
			actor.move(false, 0.0f);
		}
	}

	/** Called once on arrival; plain moves end standing. */
	protected void arrive(Actor actor) {
		actor.stateMachine.changeState(StandState.getInstance());
	}
}

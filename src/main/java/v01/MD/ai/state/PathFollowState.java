package v01.MD.ai.state;

import app.core.GameTypes;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.state.unit.StandState;

/**
 * Body state: the unit walks its route (unit.effectList, one 48-unit tile per direction) tile by
 * tile, then stands. A route holding a single null entry means the unit is already in place.
 */
public class PathFollowState extends Action {
	private static PathFollowState instance = new PathFollowState();

	public static PathFollowState instance() {
		return instance;
	}

	@Override
	public void onEnter(Actor actor) {
		// The first tick takes the first direction, so the caller can still read the whole route
		// right after the change of state.
		actor.previousPosition.set(actor.position);
		actor.velocity.set(0.0f, 0.0f);
	}

	@Override
	public void onTick(Actor actor) {
		if (actor.getPattern() != actor.unit.boxB) {
			actor.setPattern(actor.unit.boxB);
		}
		actor.getPattern().advance(actor);
		float step = actor.velocity.length();
		if (step <= 0.0f || actor.position.distance(actor.previousPosition) <= step) {
			actor.position.set(actor.previousPosition);
			nextTile(actor);
		} else {
			actor.move(false, 0.0f);
		}
	}

	/** Takes the next direction off the route and aims at the tile it leads to. */
	private void nextTile(Actor actor) {
		GameTypes.Direction direction = actor.unit.effectList.isEmpty() ? null : actor.unit.effectList.remove(0);
		if (direction == null) {
			actor.unit.effectList.clear();
			actor.velocity.set(0.0f, 0.0f);
			arrive(actor);
			return;
		}
		actor.previousPosition.set(actor.position);
		direction.shiftPosition(actor.previousPosition);
		actor.velocity.set(actor.previousPosition);
		actor.velocity.subtract(actor.position);
		actor.velocity.scale(actor.unit.getMoveSpeed() / actor.velocity.length());
		actor.face(actor.previousPosition, false);
	}

	/** Called once the route is used up; plain moves end standing. */
	protected void arrive(Actor actor) {
		actor.stateMachine.changeState(StandState.getInstance());
	}
}

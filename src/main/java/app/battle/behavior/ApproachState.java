/*
 * Pins an actor to the position of a linked actor while its pattern advances, and tears the chain
 * down once the pattern reports it is finished. The link is dropped once the linked actor goes
 * inactive.
 */
package app.battle.behavior;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class ApproachState extends Action {
	private static ApproachState INSTANCE = new ApproachState();

	public static ApproachState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.tick = 0;
	}

	@Override
	public final void onTick(Actor actor) {
		if (actor.info.linkedActor != null) {
			actor.position.set(actor.info.linkedActor.position);
			// The draw slot is the actor's cell plus the spec's playMode offset, capped at the
			// view's last slot.
			actor.info.drawIndex = actor.computeCell()
					+ actor.info.spec.playMode;
			actor.info.drawIndex = Math.min(actor.info.drawIndex,
					actor.view.getLastSlot());

			// The position is copied before the link is cleared, so the actor stays where the
			// linked actor was last seen.
			if (!actor.info.linkedActor.isActive()) {
				actor.info.linkedActor = null;
			}
		}

		actor.getPattern().advance(actor);

		if (actor.getPattern().isFinished(actor)) {
			actor.deactivateChain();
		}
	}
}

/*
 * Draws the actor's texture at its raw position with unit scale, its angle and its drift values,
 * in a draw slot clamped to the view's range.
 */
package app.battle.behavior;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class ClampedDrawState extends Action {
	private static ClampedDrawState INSTANCE = new ClampedDrawState();

	public static ClampedDrawState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onTick(Actor actor) {
		// The cell index is clamped to 0..getLastSlot() so the draw call never receives a slot
		// outside the view.
		int filter = actor.computeCell();
		if (filter < 0) {
			filter = 0;
		} else if (filter > actor.view.getLastSlot()) {
			filter = actor.view.getLastSlot();
		}

		actor.view.addSpriteTransformed(actor.flags, null, filter,
				actor.position.x, actor.position.y, actor.color,
				1, 1, actor.angle, actor.drift.x,
				actor.drift.y);
	}
}

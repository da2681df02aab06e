/*
 * Draws the actor's texture at its position in draw slot 0, unrotated, using getScaleX() for both
 * axes; ArcFallState's magic circle uses it as its renderer.
 */
package app.battle.behavior;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class FlashDrawState extends Action {
	private static FlashDrawState INSTANCE = new FlashDrawState();

	public static FlashDrawState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onTick(Actor actor) {
		actor.view.addSpriteTransformed(actor.flags, null,
				0, actor.position.x, actor.position.y, actor.color,
				actor.getScaleX(), actor.getScaleX(), 0,
				actor.drift.x, actor.drift.y);
	}
}

/*
 * Draws an actor's current animation cell at unit scale on map layer 2, using its angle and pivot,
 * with null passed as the region.
 */
package app.battle.behavior;

import v01.MD.draw.DrawManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class SimpleSprite extends Action {

	private static SimpleSprite instance = new SimpleSprite();
	public SimpleSprite() { super(); }
	public static SimpleSprite getInstance() { return instance; }

	@Override
	public final void onTick(final Actor actor)
	{
		final int f = actor.computeCell();
		DrawManager.mapLayer2.addSpriteTransformed(actor.flags, null, f, actor.position.x, actor.position.y, actor.color, 1.0f, 1.0f, actor.angle, actor.drift.x, actor.drift.y);
	}
}

/*
 * Draws an actor's texture at double size on map layer 2, turning it a twelfth of a circle per
 * tick, with info.level used as the step counter.
 */
package app.battle.behavior;

import v01.MD.draw.DrawManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class RotatingSprite extends Action
{
	private static RotatingSprite instance = new RotatingSprite();
	public RotatingSprite() { super(); }
	public static RotatingSprite getInstance() { return instance; }

	@Override
	public final void onTick(final Actor actor)
	{
		actor.info.level++;
		// Example: level 3 gives 3/12 × 2π = π/2, and level 12 wraps back to 0.
		final float angle = (actor.info.level % 12f) / 12f * (float)Math.PI * 2f;
		DrawManager.mapLayer2.addSpriteTransformed(actor.flags, actor.texture, actor.computeCell(), actor.position.x, actor.position.y,
				actor.color, 2.0f, 2.0f,
				angle, actor.drift.x, actor.drift.y);
	}
}

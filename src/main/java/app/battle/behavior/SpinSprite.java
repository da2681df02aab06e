/*
 * Draws an actor's texture at double size on map layer 2, turning it by a step angle taken from
 * info.level modulo 15.
 */
package app.battle.behavior;

import v01.MD.draw.DrawManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class SpinSprite extends Action
{
	private static SpinSprite instance = new SpinSprite();
	public SpinSprite() { super(); }
	public static SpinSprite getInstance() { return instance; }

	private static float angle = 0f;

	@Override
	public final void onTick(final Actor actor)
	{
		actor.info.level++;
		// 15/2.387324 ≈ 6.28, so the 15 steps span nearly a full turn; level 5 gives about 2.09
		// radians.
		angle = (actor.info.level % 15f) / 2.387324f;
		DrawManager.mapLayer2.addSpriteTransformed(actor.flags, actor.texture, actor.computeCell(), actor.position.x, actor.position.y,
				actor.color, 2.0f, 2.0f,
				angle, actor.drift.x, actor.drift.y);
	}
}

/*
 * Draws the actor each tick as one sprite at actor.scratch after calling getDriftPosition. When an
 * effect is set, the effect's image id picks the texture; otherwise actor.flags does, and both
 * paths pass the same cell, position and color.
 */
package v01.MD.action.normal;

import v01.MD.draw.TextureManager;
import v01.MD.actor.Actor;
import v01.MD.action.Action;

public final class Attack extends Action {
	private static Attack INSTANCE8 = new Attack();

	public static Attack getInstance() {
		return INSTANCE8;
	}

	@Override
	public final void onTick(Actor actor) {
		actor.getDriftPosition();
		if (actor.effect == null)
			actor.view
					.addSprite(actor.flags,
							TextureManager.getTexture(actor.flags).region,
							actor.computeCell() - 2, actor.scratch.x,
							actor.scratch.y, actor.color);
		else
			actor.view.addSprite(actor.effect.getImageId(),
					TextureManager.getTexture(actor.effect.getImageId()).region,
					actor.computeCell() - 2, actor.scratch.x, actor.scratch.y,
					actor.color);
	}
}

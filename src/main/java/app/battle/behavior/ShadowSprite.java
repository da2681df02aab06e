/*
 * Draws an actor raised by its height on map layer 2, then a shadow under it on the actor's own
 * view, and the shadow narrows as the actor climbs.
 */
package app.battle.behavior;

import v01.MD.R;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class ShadowSprite extends Action {
	
	private static ShadowSprite instance = new ShadowSprite();
	public ShadowSprite() { super(); }
	public static ShadowSprite getInstance() { return instance; }
		
	@Override
	public final void onTick(final Actor actor)
	{
		// 1. Draw sprite raised by its height
		final int frameIndex = actor.computeCell();
		// getScaleX is passed for both axes, so the sprite keeps its proportions.
		DrawManager.mapLayer2.addSpriteTransformed(actor.flags, actor.animation.regions[0][0], frameIndex, actor.position.x, actor.position.y + actor.height, actor.color,
			actor.getScaleX(), actor.getScaleX(), 0, actor.drift.x, actor.drift.y );
			
		// 2. Draw shadow (with scaling)
		final FloatRect shadowRgn = TextureManager.getTexture(R.drawable.battle_shadow).region;
		// Example: height 64 gives 1 − 0.25 = 0.75 before the halving; from height 128 up the
		// floor of 0.5 holds, so the width never falls below 0.25 × scaleX.
		float scale = 1.0f - actor.height / 256f;
		if (scale < 0.5f) scale = 0.5f;
		scale *= 0.5f * actor.getScaleX();
		// Only the x scale shrinks. The shadow sits 10 units below the actor's position and pivots
		// on the centre of its region.
		actor.view.addSpriteTransformed(R.drawable.battle_shadow, shadowRgn, actor.computeCell(), actor.position.x, actor.position.y + 10.0f,
			Color.WHITE, scale, 1.0f, 0.0f, shadowRgn.width / 2f, shadowRgn.height / 2f);
		
	}
}

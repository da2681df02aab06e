/*
 * Draws an actor's animation frame on its own view each tick, clamped to the range 0 to the view's
 * last slot, and then renders the parent's state machine if there is one.
 */
package app.battle.behavior;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class FrameSprite extends Action
{
	private static FrameSprite instance = new FrameSprite();
	public FrameSprite() { super(); }
	public static FrameSprite getInstance() { return instance; }

	@Override
	public final void onTick(final Actor actor)
	{
		// 1. Clamp frame index
		int frame = actor.computeCell();
		// Example: a computeCell of -3 draws frame 0, and any value past getLastSlot draws the
		// last slot.
		if (frame < 0) {
			frame = 0;
		} else if (frame > actor.view.getLastSlot()) {
			frame = actor.view.getLastSlot();
		}
		//	2. Draw sprite
		actor.view.addSpriteTransformed(actor.flags, actor.animation.regions[0][0], frame, actor.position.x, actor.position.y,
					actor.color, 1.0f, 1.0f, actor.angle, actor.drift.x, actor.drift.y);
		// 3. Update parent if present
		if (actor.parent != null) {
			actor.parent.stateMachine.render();
		}
	}
}

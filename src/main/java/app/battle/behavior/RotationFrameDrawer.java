/*
 * Draws a sprite chosen from 16 rotation frames to match the actor's angle, on
 * DrawManager.mapLayer2 rather than the actor's own view, lifted by its height.
 */
package app.battle.behavior;

import v01.MD.draw.DrawManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class RotationFrameDrawer extends Action {
	private static RotationFrameDrawer INSTANCE = new RotationFrameDrawer();

	public static RotationFrameDrawer getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onTick(Actor actor) {
		// Negating the angle and wrapping it into 0..2π reverses the rotation direction for the
		// frame lookup.
		float angle = -actor.angle;
		if (angle < 0) {
			angle += 2 * Math.PI;
		}

		// one of 16 direction frames
		int result = (int) Math.round((angle / (2 * Math.PI)) * 16);
		// Rounding can yield 16 for angles just under 2π, so it wraps to 0; for example an angle
		// of -π/2 gives π/2, frame 4, which is regions[0][1].
		if (result < 0) {
			result += 16;
		} else if (result >= 16) {
			result -= 16;
		}

		actor.getDriftPosition();
		DrawManager.mapLayer2.addSprite(actor.flags, actor.animation.regions[result % 4][result / 4],
				actor.computeCell(), actor.scratch.x, actor.scratch.y
						+ actor.height, actor.color);
	}
}

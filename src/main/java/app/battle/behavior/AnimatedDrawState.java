/*
 * Draws a walking sprite whose frame is chosen from the actor's animation clock and its facing.
 * The sprite is taken from a shared tile sheet and drawn at the actor's drifted position, lifted
 * by its height.
 */
package app.battle.behavior;

import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class AnimatedDrawState extends Action {
	private static AnimatedDrawState INSTANCE = new AnimatedDrawState();

	public static AnimatedDrawState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onTick(Actor actor) {
		// stepElapsed / 8000 * 8 is stepElapsed / 1000, so the clock that BounceState wraps into
		// 0..8000 gives frames 0..7, and facings 2 and 0 use frames 8..15; for example 5500 with
		// facing 2 gives 13, which is regions[1][3].
		int index = (int) (actor.stepElapsed / (8 * 1000f) * 8);
		if (actor.facing == 2 || actor.facing == 0) {
			index += 8;
		}

		FloatRect[][] frames = TextureCuttingTable.tile24.regions;
		FloatRect source = frames[index % 4][index / 4];

		// The return value is ignored; the draw below reads actor.scratch.
		actor.getDriftPosition();
		actor.view.addSprite(actor.flags, source, actor.computeCell(),
				actor.scratch.x, actor.scratch.y + actor.height, actor.color);
	}
}

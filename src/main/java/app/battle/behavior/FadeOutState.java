/*
 * Runs a leap that rises out of view, relocates and drops back before handing off to
 * RingBurstState. The height climbs 30 per frame for 20 frames to 600. The actor stays hidden for
 * frames 20 to 39, reappears at previousPosition on frame 40, then descends 30 per frame until it
 * reaches 0 around frame 60.
 */
package app.battle.behavior;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class FadeOutState extends Action {
	private static FadeOutState INSTANCE = new FadeOutState();

	public static FadeOutState getInstance() {
		return INSTANCE;
	}

	private FadeOutState() {
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 0;
		actor.height = 0;
	}

	@Override
	public final void onTick(Actor actor) {
		if (actor.frameCount < 20) {
			actor.height += 30 * 1;
		} else if (actor.frameCount == 20) {
			actor.color.alpha = 0f;
		} else if (actor.frameCount == 40) {
			actor.color.alpha = 1f;
			actor.position.set(actor.previousPosition);
		} else if (actor.frameCount > 40) {
			actor.height -= 30 * 1;

			if (actor.height <= 0) {
				actor.height = 0;
				// The renderer is cleared on landing, and return skips the frame increment because
				// RingBurstState's onEnter resets the count.
				actor.stateMachine.changeState(RingBurstState.getInstance());
				actor.stateMachine.setRenderer(null);
				return;
			}
		}

		actor.frameCount++;
	}
}

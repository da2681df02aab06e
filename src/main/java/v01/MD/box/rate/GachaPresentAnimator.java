/*
 * Cycles a pool of sprites over a rectangle. advance(), called once per tick, ticks every sprite.
 * Every interval ticks it also moves the next sprite in turn to a random spot, clears its alpha
 * and counters, and replays its tween. The index wraps at pathLength, so only the first pathLength
 * sprites are respawned.
 */
package v01.MD.box.rate;

import java.util.ArrayList;

import app.util.CountdownTrigger;
import app.util.MersenneTwister;
import app.util.Vector2;
import v01.MD.game.anim.Tween;

public final class GachaPresentAnimator {

	int startX;

	int endX;

	int startY;

	int endY;

	private int pathLength;

	private int interval;

	private ArrayList<CountdownTrigger> sprites;

	private Vector2 origin;

	private MersenneTwister randomizer;

	private int index;

	private long tick;

	public final void advance() {
		for (CountdownTrigger s : this.sprites) {
			s.tick();
		}
		this.tick++;
		// The counter restarts at 0 once it reaches 1000000000; 0 is a multiple of interval, so
		// that tick also respawns a sprite. interval must be nonzero, or the modulo throws
		// ArithmeticException.
		if (this.tick / 1000000000L > 0L) {
			this.tick = 0L;
		}
		if (this.tick % this.interval == 0L) {
			this.randomizePosition(this.sprites.get(this.index).origin);
			CountdownTrigger s = this.sprites.get(this.index);
			s.tint.alpha = 0.0F;
			s.count = 0;
			s.started = false;
			s.done = false;
			{
				// Rewinds the tween to its start state and first frame before switching it to mode
				// and phase 1, so the respawned sprite plays it from the beginning.
				Tween tween = s.listener;
				tween.state.current = tween.state.start;
				tween.state.frame = 0;
				tween.setMode(0);
				tween.setPhase(0);
			}
			{
				Tween tween = s.listener;
				tween.setMode(1);
				tween.setPhase(1);
			}
			s = this.sprites.get(this.index);
			s.count = 0;
			s.done = false;
			s.started = true;
			this.index = (this.index + 1) % pathLength;
		}
	}

	/**
	 * x falls in [startX, endX) and y in [endY, startY), each offset by origin and cut to int;
	 * startX 0, endX 100 and origin.x 50 give x from 50 to 149. endX must exceed startX and startY
	 * must exceed endY, or nextInt throws.
	 */
	private void randomizePosition(Vector2 out) {
		out.set(
				(int) (this.randomizer.nextInt(this.endX - this.startX)
						+ this.startX + this.origin.x),
				(int) (this.randomizer.nextInt(this.startY - this.endY)
						+ this.endY + this.origin.y));
	}

	/**
	 * Changes only the y of origin, then gives every sprite a fresh random position.
	 */
	public final void setOrigin(float y) {
		this.origin.y = y;
		for (CountdownTrigger s : this.sprites) {
			Vector2 pos = new Vector2();
			this.randomizePosition(pos);
			s.origin.set(pos);
		}
	}

}

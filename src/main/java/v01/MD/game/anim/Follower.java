package v01.MD.game.anim;

import app.core.GlobalState;
import app.text.draw.Color;
import app.util.Renderable;
import app.util.Vector2;

// Follower — moves its position toward a target point, at most speed units per axis each frame.
// Callers poll isAtTarget() to detect arrival.

public final class Follower implements Renderable {

	// ── Fields ────────────────────────────────────────────────────────
	private Vector2 position;         // current world position
	private Vector2 target;         // destination
	/**
	 * A copy, so that changes to this color never alter the shared Color.WHITE.
	 */
	private Color  color;          // copy of Color.WHITE
	private float          speed;          // max movement per frame and axis

	// ── Constructor ───────────────────────────────────────────────────

	public Follower() {
		position  = new Vector2();
		target = new Vector2();
		color    = new Color(Color.WHITE);
	}

	// ── API ───────────────────────────────────────────────────────────

	// Set the movement destination. Can be updated mid-flight.
	public final void setTarget(Vector2 v) {
		target.set(v);
	}

	// Set the current position.
	public final void setOffset(Vector2 v) {
		position.set(v);
	}

	/**
	 * speed is 0 until this is called. With 0, only axes already equal to the target snap, and the
	 * others never move.
	 */
	public final void setSpeed8() {
		speed = 8.0f;
	}

	// Moves position one step toward target. The step size is speed
	// per axis, snapping to the target when it is closer than that.
	// No-op when already at target.
	public final void moveTowardTarget() {
		if (position.equalsVector(target)) {
			return;   // already at target; nothing to do
		}

		// Amount per step: how far to move each axis this frame.
		Vector2 amountPerStep = GlobalState.unlockManager.obtain();
		// Remaining distance to target per axis.
		Vector2 remainingHorizontal      = GlobalState.unlockManager.obtain();
		// The early return above comes before obtain(), so both pooled vectors are recycled on
		// every path that takes them.
		remainingHorizontal.set(target);
		remainingHorizontal.subtract(position);   // (target - position)

		// Direction vector
		amountPerStep.set(remainingHorizontal);
		// Each axis keeps only its sign. A diagonal move covers speed on both axes, up to speed·√2
		// in distance.
		if (amountPerStep.x != 0.0f) { amountPerStep.x /= Math.abs(amountPerStep.x); }
		if (amountPerStep.y != 0.0f) { amountPerStep.y /= Math.abs(amountPerStep.y); }
		amountPerStep.scale(speed);

		// per-axis: move by step OR snap to target, whichever is closer
		if (Math.abs(amountPerStep.x) < Math.abs(remainingHorizontal.x)) {
			// From x 0 toward 20 at speed 8, x goes 8, then 16, then snaps to 20 because 8 is not
			// less than 4.
			position.x += amountPerStep.x;
		} else {
			position.x  = target.x;
		}

		if (Math.abs(amountPerStep.y) < Math.abs(remainingHorizontal.y)) {
			position.y += amountPerStep.y;
		} else {
			position.y  = target.y;
		}

		// Return pooled Vector2 objects.
		GlobalState.unlockManager.release(remainingHorizontal);
		GlobalState.unlockManager.release(amountPerStep);
	}

	// ── Accessors ─────────────────────────────────────────────────────

	@Override public final Vector2 getPosition2() {
		return position;
	}

	@Override public final Color getDrawable() {
		return color;
	}

	@Override public final boolean isVisible() {
		return true;
	}

	// True when current position equals target.
	public final boolean isAtTarget() {
		return position.equalsVector(target);
	}
}

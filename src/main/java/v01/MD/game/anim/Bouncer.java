package v01.MD.game.anim;

import app.util.Vector2;

// Bouncer — moves a shared position by a velocity each frame.
//
// In bouncing mode the point bounces off the start position on both axes,
// losing speed by the damping factor. Otherwise it waits until it starts
// falling and then keeps it from passing the resting position.
// An external force can be added to the velocity every forceDelayInterval frames.

public final class Bouncer {

	// ── Fields ────────────────────────────────────────────────────────
	public Vector2 position;           // current position (shared with the caller)
	private Vector2 velocity;              // current velocity (units/frame)
	private Vector2 lastVelocity;                 // subtracted from velocity every frame away from the start
	private Vector2 restingPosition;          // floor for the resting mode
	private Vector2 startPos;           // bounce anchor
	private Vector2 accumulatedForce;            // force added at each delay boundary
	private long progress;          // frame counter (incremented each step())
	private int forceDelayInterval;           // frames between force applications (0 = never)
	private boolean bouncing;                    // true = bounce off startPos, false = resting logic
	private float damping;             // velocity factor on bounce
	private float minBounceSpeed;            // if |v| bounces below this, zero it out
	private boolean bounceAxisH;                    // resting mode watches y when true, x when false
	private boolean arrived;                   // true once the point has started falling

	// ── Constructor ───────────────────────────────────────────────────

	public Bouncer(Vector2 physicsModel, Vector2 startPosition) {
		// step() moves the caller's vector in place. startPos is copied so that changes by the
		// caller do not move the anchor.
		position          = physicsModel;           // shared reference
		startPos         = new Vector2(startPosition);        // own copy
		velocity               = new Vector2();
		lastVelocity             = new Vector2();                // zero
		restingPosition          = new Vector2();
		accumulatedForce = new Vector2();                // zero
		progress         = 0L;
		forceDelayInterval      = 0;
		bouncing             = false;
		damping       = 0.5f;
		minBounceSpeed       = 1.5f;
		bounceAxisH      = true;
		arrived       = false;
	}

	// Enable bouncing mode with the given damping and minimum bounce speed.
	public final void setBounds(float damping, float minSpeed) {
		this.damping  = damping;
		this.minBounceSpeed   = minSpeed;
		this.bouncing  = true;
	}

	// ── External force ────────────────────────────────────────────────

	// Set the force added to the velocity at each delay boundary.
	public final void addForce(Vector2 forceVector) {
		accumulatedForce.set(forceVector);
	}

	// Set how many frames to wait between accumulatedForce applications.
	public final void setDelay(int delay) {
		forceDelayInterval = delay;
	}

	public final void addOffset(Vector2 vector2) { lastVelocity.set(vector2); }

	// Called once per frame.
	public final void step() {
		progress += 1L;

		// Apply the external force at each delay boundary.
		if (forceDelayInterval > 0 && progress % forceDelayInterval == 0) {
			// With an interval of 3, the force is added on frames 3, 6, 9 and so on. An interval
			// of 0 skips this, which also avoids a modulo by zero.
			velocity.add(accumulatedForce);
		}

		// Advance position by current velocity.
		float prevX = position.x;
		float prevY = position.y;
		// prevX and prevY let the code detect a crossing of startPos that happens inside this one
		// frame.
		position.add(velocity);

		if (bouncing) {
			// ── bouncing mode: reflect when crossing startPos ──────
			float bounds       = startPos.x;
			float bounds2 = startPos.y;

			// Crossing means strictly before startPos last frame and on or past it now. With
			// damping 0.5, vx 6 becomes -3. vx 2 becomes -1, which is below 1.5, so it is zeroed.
			if (prevX < bounds && bounds <= position.x) {
				position.x     = bounds;
				velocity.x *= -damping;
				if (Math.abs(velocity.x) < minBounceSpeed) { velocity.x = 0.0f; }
			}
			if (prevY < bounds2 && bounds2 <= position.y) {
				position.y     = bounds2;
				velocity.y *= -damping;
				if (Math.abs(velocity.y) < minBounceSpeed) { velocity.y = 0.0f; }
			}
			if (prevX > bounds && bounds >= position.x) {
				position.x     = bounds;
				velocity.x *= -damping;
				if (Math.abs(velocity.x) < minBounceSpeed) { velocity.x = 0.0f; }
			}
			if (prevY > bounds2 && bounds2 >= position.y) {
				position.y     = bounds2;
				velocity.y *= -damping;
				if (Math.abs(velocity.y) < minBounceSpeed) { velocity.y = 0.0f; }
			}

		} else {
			// ── resting mode: land and stop ──────────────────────────────────

			if (arrived) {
				// Clamping starts only after arrived is set, i.e. once the watched axis velocity
				// has turned negative.
				if (bounceAxisH) {
					// Clamp to the resting y.
					if (position.y < restingPosition.y) {
						position.y = restingPosition.y;
						velocity.y = 0.0f;
					}
				} else {
					// Clamp to the resting x.
					if (position.x < restingPosition.x) {
						position.x = restingPosition.x;
						velocity.x = 0.0f;
					}
				}
			} else {
				if (bounceAxisH) {
					if (velocity.y < 0.0f) { arrived = true; }
				} else {
					if (velocity.x < 0.0f) { arrived = true; }
				}
			}
		}

		// Away from the start position, lastVelocity is taken off the velocity.
		if (position.x != startPos.x || position.y != startPos.y) {
			// The comparison is exact. A point clamped onto startPos skips this, so a zeroed
			// velocity stays zero. With lastVelocity (0,0.5), velocity.y 3 becomes 2.5.
			velocity.subtract(lastVelocity);
		}
	}
}

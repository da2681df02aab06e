package v01.MD.game.anim;

import app.text.draw.Color;
import app.util.Vector2;

// Tween — moves a point between a start and an end position and fades a color,
// both driven by the fields of a TweenState.
//
// Phase (TweenState.phase):
//   0 = idle
//   1 = moving toward end
//   2 = returning toward start
//
// Fade state (TweenState.fadeState):
//   0 = idle
//   1 = fading up toward fadeMax
//   2 = fading down toward fadeMin
public final class Tween {

	// ── Fields ────────────────────────────────────────────────────────
	public Vector2   body;    // Vector2 to move
	public Color   color;   // Color whose channels follow the fade value
	public TweenState   state;   // Animation state

	// ── Constructor ───────────────────────────────────────────────────

	public Tween(Vector2 target, Vector2 start, Vector2 end,
	                Color tint) {
		body  = target;
		color = tint;
		state = new TweenState();

		state.start      = new Vector2(start);
		state.end        = new Vector2(end);
		// Kind 4 and mode 2 match no case in update(), so no timed changes happen. Phase changes
		// come only from setMode() and from reaching an end point.
		state.kind       = 4;
		state.mode       = 2;
		state.fadeMax = 1.0f;
		// With fadeMax and fadeMin both 1.0, any fade ends with every channel at 1.0.
		state.fadeMin = 1.0f;
		state.fadeStep   = 1.0f;
		state.holdFrames   = 600;
		state.waitFrames   = 300;
		state.subPhase      = 0;
		state.phase         = 0;
		state.fadeState      = 0;
		// Velocity: 20 units per frame from start toward end.
		state.velocity               = new Vector2();
		state.velocity.set(state.start);
		state.velocity.subtract(state.end);
		// start must differ from end, because the direction is divided by its length.
		state.velocity.divide(state.velocity.length());
		// Start (0,0) and end (0,100) give (0,-100), normalised to (0,-1), times -20 gives (0,20),
		// which points toward end.
		state.velocity.scale(-20.0f);
		state.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	}

	// ── Phase control ─────────────────────────────────────────────────

	// Set the current motion phase (0 = idle, 1 = moving forward, 2 = reversing).
	public final void setMode(int state) {
		// The parameter hides the field, so this.state is required here.
		this.state.phase = state;
	}

	// Set the current fade phase.
	public final void setPhase(int fadeState) {
		state.fadeState = fadeState;
	}

	// ── Core update ───────────────────────────────────────────────────
	// Called every frame. Advances movement + fade state together.
	public final void update() {
		// frame is never reset in this class. waitFrames and holdFrames are therefore compared
		// with the frame count since creation.
		state.frame++;

		// ── Kind 3: timed phase changes ──────────────────────────────
		switch (state.kind) {
			case 3:
				if (state.phase == 1) {
					if (state.frame >= state.waitFrames) {
						state.phase = 2;
						state.subPhase = 2;
					}
				} else if (state.phase == 2) {
					if (state.frame >= state.holdFrames) {
						state.phase = 0;
						state.subPhase = 0;
					}
				}
				break;

			default:
				break;
		}

		// ── Mode 1: timed fade changes ────────────────────────────────
		switch (state.mode) {
			case 1:
				if (state.fadeState == 1) {
					if (state.frame >= state.waitFrames) {
						state.fadeState = 2;
					}
				} else if (state.fadeState == 2) {
					if (state.frame >= state.holdFrames) {
						state.fadeState = 0;
					}
				}
				break;

			default:
				break;
		}

		// ── Movement toward end or start position ─────────────────────
		if (state.phase != 0) {
			if (state.phase == 1) {
				// Squared lengths are compared. At speed 20 the body snaps to end once it is
				// within 400 (20²), so it never overshoots.
				if (body.distanceSquared(state.end) < state.velocity.lengthSquared()) {
					body.set(state.end);

					// Kind 3 heads straight back to start; every other kind stops at end.
					if (state.kind == 3) {
						state.phase = 2;
					} else {
						state.phase = 0;
					}
				} else {
					body.add(state.velocity);
				}
			} else if (state.phase == 2) {
				if (body.distanceSquared(state.start) < state.velocity.lengthSquared()) {
					body.set(state.start);
					state.phase = 0;
				} else {
					body.subtract(state.velocity);
				}
			}
		}

		// ── Fade: drive all color channels toward fadeMax or fadeMin ──
		if (state.fadeState != 0) {
			if (state.fadeState == 1) {
				state.fade += state.fadeStep;

				if (state.fade >= state.fadeMax) {
					state.fade = state.fadeMax;
					color.alpha  = state.fade;
					color.blue = state.fade;
					color.green = state.fade;
					color.red = state.fade;
					state.fadeState = 0;
				} else {
					color.alpha  = state.fade;
					color.blue = state.fade;
					color.green = state.fade;
					color.red = state.fade;
				}
			} else if (state.fadeState == 2) {
				state.fade -= state.fadeStep;

				// The test is strict, so a fade that lands exactly on fadeMin stays in state 2 for
				// one more frame before it clamps.
				if (state.fade < state.fadeMin) {
					state.fade = state.fadeMin;
					color.alpha  = state.fade;
					color.blue = state.fade;
					color.green = state.fade;
					color.red = state.fade;
					state.fadeState = 0;
				} else {
					color.alpha  = state.fade;
					color.blue = state.fade;
					color.green = state.fade;
					color.red = state.fade;
				}
			}
		}
	}
}

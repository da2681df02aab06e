package v01.MD.game.anim;

import app.util.Vector2;

// Animation — animates a float value (LoopKind.VALUE) or the position pos
// toward offset (LoopKind.POSITION) over a span of frames, with a selectable
// easing curve, a start delay, looping and a hold-then-reverse mode.

public final class Animation {

	// Playback status.
	public static final class StatusKind {

		public static final int FORWARD = 1;
		public static final int REVERSE = 2;
		public static final int STOPPED = 3;

		/**
		 * StateMaps sizes its tables from values().length and uses each constant minus one as an
		 * index. The constants must stay 1..n with no gaps.
		 */
		private static final int[] VALUES = new int[] { FORWARD, REVERSE, STOPPED };

		// Returns a clone of the value array so callers cannot mutate the shared array.
		public static int[] values() {

			return VALUES.clone();
		}

		protected StatusKind() {
		}
	}

	// What advance() updates.
	public static final class LoopKind {

		public static final int POSITION = 1;
		public static final int VALUE = 2;
		private static final int[] VALUES = new int[] { POSITION, VALUE };

		public static int[] values() {

			return VALUES.clone();
		}

		protected LoopKind() {
		}
	}

	// Easing curve.
	public static final class EaseKind {

		public static final int LINEAR = 1;
		public static final int SMOOTH = 2;
		public static final int SINE = 3;
		private static final int[] VALUES = new int[] { LINEAR, SMOOTH, SINE };

		public static int[] values() {

			return VALUES.clone();
		}

		protected EaseKind() {
		}
	}

	// What happens at the end of the span while playing forward.
	public static final class PlayModeKind {

		public static final int ONCE = 1;
		public static final int BOUNCE = 2;
		// Callers pass this second to Emitter.startChannelA, where it lands as the ease kind: the
		// sine curve (EaseKind.SINE), which repeats each span, so it suits a looping pulse.
		public static final int LOOP = 3;
		private static final int[] VALUES = new int[] { ONCE, BOUNCE };

		public static int[] values() {

			return VALUES.clone();
		}

		protected PlayModeKind() {
		}
	}

	/**
	 * Starts true, so an animation that was never started reads as finished.
	 */
	public boolean finished = true;     // set when a run has stopped at its end
	public int          playMode;        // PlayModeKind
	public int          easeKind;            // EaseKind
	public float   elapsed;                 // position within the span, in frames
	public float    step;                 // added to / taken from elapsed per advance
	// ── Core fields ────────────────────────────────────────────────────
	public float value;                 // current result

	public float from;                  // start value
	public float to;                    // end value

	public float span;                 // length of the run in frames
	public float baseStep;                 // step restored on rewind and restart

	public float duration; // frames to wait before elapsed starts moving
	public float ticks;       // frames waited so far
	public float maxRepeats;         // extra frames held at the end before reversing (BOUNCE)
	public float repeats;            // frames held at the end so far
	private int  loopKind;     // LoopKind
	public int  status;      // StatusKind
	public boolean looping = false;     // restart instead of stopping at the end
	// ── 2D position (LoopKind.POSITION) ────────────────

	public Vector2 pos = new Vector2();         // eased position
	public Vector2 vel = new Vector2();
	public Vector2 offset = new Vector2();      // full displacement at the end of the span

	// ── Scratch field used by easeValue() ──
	static float temp;

	// ── Constructor ────────────────────────────────────────────────────
	public Animation(final int loopKind) {

		this.loopKind = loopKind;
		status = StatusKind.STOPPED;

		span = 0.0f;
	}

	// ── start() ────────────────────────────────────────────────────
	//
	// Sets status, play mode and easing, a span of (length - 1) frames,
	// the current value and the from/to values, and clears progress.
	public final void start(final int status, final int playMode, final int easeKind, final float length, final float value, final float from, final float to) {

		this.status = status;
		this.playMode = playMode;
		this.easeKind = easeKind;

		// Length 11 gives span 10, so elapsed 0..10 yields 11 values. A length of 1 or less leaves
		// span at 0 or below, and easeValue then returns 0.
		this.span = (length - 1.0f);
		this.elapsed = 0.0f;
		this.step = 1.0f;
		this.baseStep = 1.0f;
		this.finished = false;

		this.value = value;
		this.from = from;
		this.to = to;
	}

	// ── setTarget() ──────────────────────────────────────────────────────
	//
	// Sets the start delay in frames and clears the delay counter.
	public final void setTarget(final float newTarget) {

		this.duration = newTarget;
		this.ticks = 0.0f;
	}

	// ── setLimit() ──────────────────────────────────────────────────────
	//
	// Sets how long BOUNCE mode holds at the end and clears the counter.
	public final void setLimit(final float init_speed) {

		this.maxRepeats = init_speed;
		this.repeats = 0.0f;
	}

	// ── reset() ──────────────────────────────────────────────────────
	//
	// Switches to forward playback and rewinds.
	public final void reset() {

		this.status = StatusKind.FORWARD;
		this.finished = false;

		rewind();
	}

	// ── rewind() ──────────────────────────────────────────────────────
	//
	// Clears all counters, restores the step and recomputes the value.
	public final void rewind() {

		this.ticks = 0.0f;
		this.repeats = 0.0f;
		this.elapsed = 0.0f;
		this.step = this.baseStep;

		interpolate();
	}

	// ── advance() ───────────────────────────────────────────────────────────
	//
	// Advances the animation by one frame and updates value or pos.
	public final void advance() {

		// Wait out the start delay before moving.
		if (this.ticks < this.duration) {

			// Only elapsed waits. The end checks, the SINE step increase and the value update
			// below still run during the delay.
			this.ticks += 1.0f;
		}
		else {

			// start() must run before advance(). status, playMode, easeKind and loopKind index the
			// tables minus one, and the default easeKind of 0 is out of range.
			switch (StateMaps.statusMap[status - 1]) {

				case 1: // forward
					this.elapsed += step;
					break;

				case 2: // reverse
					this.elapsed -= step;
					break;
			}
		}

		switch (StateMaps.statusMap[status - 1]) {

			case 1: // forward

				if (this.span <= this.elapsed) {

					this.elapsed = this.span;

					switch (StateMaps.playModeMap[playMode - 1]) {

						case 1: // once
							if (this.looping) {

								// restart from the beginning
								this.elapsed = 0.0f;
								// Unlike the reverse restart, this leaves repeats alone.
								this.ticks = 0.0f;
								this.step = this.baseStep;
							}
							else {

								this.status = StatusKind.STOPPED;
								this.finished = true;
							}
							break;

						case 2: // hold at the end, then reverse
							// With maxRepeats 2, repeats counts 1, 2, 3 over three frames at the
							// end, and the fourth frame switches to REVERSE.
							if (this.repeats <= this.maxRepeats) {

								this.repeats += 1.0f;
							}
							else {

								this.status = StatusKind.REVERSE;
							}
							break;
					}
				}
				break;

			case 2: // reverse

				if (this.elapsed <= 0.0f) {

					if (this.looping) {

						// restart forward from the beginning
						this.elapsed = 0.0f;
						this.ticks = 0.0f;
						this.repeats = 0.0f;
						this.step = this.baseStep;
						this.status = StatusKind.FORWARD;
					}
					else {

						this.elapsed = 0.0f;
						this.status = StatusKind.STOPPED;
						this.finished = true;
					}
				}
				break;
		}

		// The sine curve speeds up every frame.
		switch (StateMaps.easeMap[easeKind - 1]) {

			case 3:
				// This also runs while STOPPED or during the delay. After 100 frames step is 2.0
				// until rewind() restores baseStep.
				this.step += 0.01f;
				break;
		}

		// loopMap gives VALUE case 1 and POSITION case 2, the reverse of the LoopKind numbers.
		switch (StateMaps.loopMap[loopKind - 1]) {

			case 1: // value
				interpolate();
				break;

			case 2: // position, eased from 0 to offset on each axis
				// POSITION ignores from and to, and eases from 0 to offset on each axis.
				pos.set(easeValue(0.0f, offset.x), easeValue(0.0f, offset.y));
				break;
		}
	}

	// ── interpolate() ────────────────────────────────────────────────────────────
	private void interpolate() {

		this.value = easeValue(from, to);
	}

	// ── easeValue() ─────────────────────────────────────────────────────
	//
	// With t = elapsed / span:
	//   LINEAR : to * t
	//   SMOOTH : to * (3t² - 2t³)
	//   SINE   : from + (to - from) * sin(2πt)
	// Returns 0 when span <= 0.
	private float easeValue(float from, float to) {

		float result = 0.0f;

		// Whatever from and to are, a span of 0 or less yields 0.
		if (this.span <= 0.0f) { return result; }

		// temp is static, so every Animation instance shares it.
		temp = 0.0f;

		switch (StateMaps.easeMap[easeKind - 1]) {

			case 1: // linear
				// LINEAR and SMOOTH ignore from. With to 10, span 10 and elapsed 4, LINEAR gives
				// 4.
				temp = to / span;
				temp = temp * elapsed;
				break;

			case 2: // smoothstep
				temp = elapsed / span;
				// At t 0.5 SMOOTH gives 0.5·to. It eases in and out between 0 and to.
				temp = (3.0f * temp * temp - 2.0f * temp * temp * temp) * to;
				break;

			case 3: // sine
				// SINE is at from when t is 0 and 1 and peaks at to when t is 0.25. From 0 to 10
				// with elapsed 2.5 of span 10 gives 10.
				temp = (float)Math.sin(elapsed / span * Math.PI * 2.0);
				temp = temp * (to - from) + from;
				break;
		}

		return temp;
	}
}

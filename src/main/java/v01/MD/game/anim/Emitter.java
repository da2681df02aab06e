package v01.MD.game.anim;

// Emitter — drives the three Animation channels of a Channels instance together.
//
//   channelA  → started elsewhere; only touched here when hasA is set
//   channelB  → started by startChannelA()
//   channelC  → started by startChannelB()
//
// Every operation only affects channels whose has* flag is set.

public final class Emitter {

	// ── Fields ────────────────────────────────────────────────────────
	public Channels channels;    // three-slot channel wrapper
	private boolean paused;            // global pause for all channels

	// ── Constructor ───────────────────────────────────────────────────

	public Emitter() {
		channels = new Channels();
		paused = false;
	}

	// Start channel B in the stopped state: value and start at "from", end at "to",
	// spanning "length" frames. Marks channel B as in use.
	public final void startChannelA(int playMode, int easeKind, float to, float from, int length) {
		// value and from both start at from, and STOPPED keeps elapsed still. The channel moves
		// only after rewindChannelA() or resetAll() sets FORWARD.
		channels.channelB.start(Animation.StatusKind.STOPPED,
				playMode, easeKind, length, from, from, to);
		channels.hasB = true;
	}

	// Same as startChannelA, for channel C.
	public final void startChannelB(int playMode, int easeKind, float to, float from, int length) {
		channels.channelC.start(Animation.StatusKind.STOPPED,
				playMode, easeKind, length, from, from, to);
		channels.hasC = true;
	}

	// Sets looping on every active channel.
	public final void stopAll() {
		// With looping, a ONCE channel restarts at its end instead of stopping, and finished is
		// not set.
		if (channels.hasA) channels.channelA.looping = true;
		if (channels.hasB) channels.channelB.looping = true;
		if (channels.hasC) channels.channelC.looping = true;
	}

	// Sets the start delay of every active channel.
	public final void setAllScale(float value) {
		if (channels.hasA) channels.channelA.setTarget(value);
		if (channels.hasB) channels.channelB.setTarget(value);
		if (channels.hasC) channels.channelC.setTarget(value);
	}

	// Sets the repeat limit of every active channel.
	public final void setAllSpeed(float speed) {
		if (channels.hasA) channels.channelA.setLimit(speed);
		if (channels.hasB) channels.channelB.setLimit(speed);
		if (channels.hasC) channels.channelC.setLimit(speed);
	}

	// Switches channel B to forward playback without rewinding it.
	public final void rewindChannelA() {
		// elapsed, ticks and repeats are kept, so playback continues from where it is, including
		// any remaining start delay.
		channels.channelB.status = Animation.StatusKind.FORWARD;
	}

	// Switches channel C to forward playback without rewinding it.
	public final void rewindChannelB() {
		channels.channelC.status = Animation.StatusKind.FORWARD;
	}

	// Clears the pause flag and resets every active channel to forward playback from the start.
	public final void resetAll() {
		paused = false;
		// Channel A is touched only when hasA is set, and nothing in this class sets it.
		if (channels.hasA) channels.channelA.reset();
		if (channels.hasB) channels.channelB.reset();
		if (channels.hasC) channels.channelC.reset();
	}

	// Suspends advanceAll() until the next resetAll().
	public final void pause() {
		paused = true;
	}

	// Current value of channel B.
	public final float getChannelAWidth() {
		return channels.channelB.value;
	}

	// Current value of channel C.
	public final float getChannelBWidth() {
		return channels.channelC.value;
	}

	// Advances every active channel by one frame unless paused.
	public final void advanceAll() {
		// While paused, values do not change. Only resetAll() clears the flag, and it also rewinds
		// the active channels.
		if (paused) return;
		if (channels.hasA) channels.channelA.advance();
		if (channels.hasB) channels.channelB.advance();
		if (channels.hasC) channels.channelC.advance();
	}
}

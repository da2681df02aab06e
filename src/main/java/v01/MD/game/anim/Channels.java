package v01.MD.game.anim;

// Channels — container for the three Animation instances driven by Emitter.
//
// A channel is considered "active" only when its has* flag is true.
// Emitter checks these flags before operating on each channel.

public final class Channels {

	// ── Animation instances ───────────────────────────────────────
	public Animation channelA;   // animates a position
	public Animation channelB;   // animates a value
	public Animation channelC;   // animates a value

	// ── Active flags ──────────────────────────────────────────────────
	public boolean hasA;   // true  → channel A is in use
	public boolean hasB;   // true  → channel B is in use
	public boolean hasC;   // true  → channel C is in use

	// ── Constructor ───────────────────────────────────────────────────
	public Channels() {
		// Only channel A is POSITION. Emitter reads value only from B and C.
		channelA = new Animation(Animation.LoopKind.POSITION);
		channelB = new Animation(Animation.LoopKind.VALUE);
		channelC = new Animation(Animation.LoopKind.VALUE);
		// No channel is active until it is started.
		hasA = false;
		// While false, Emitter's batch methods skip the channel.
		hasB = false;
		hasC = false;
	}
}

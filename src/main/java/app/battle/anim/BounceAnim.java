package app.battle.anim;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Bounce animation.
 * Physics-based bounce with gravity and decaying jumps.
 * Fades out and deactivates the actor after 90 frames.
 */
public final class BounceAnim extends Action {
    private static BounceAnim INSTANCE = new BounceAnim();

    public static BounceAnim getInstance() { return INSTANCE; }

    @Override
    public final void onEnter(Actor actor) {
        // No-op
    }

    @Override
    public final void onTick(Actor actor) {
        // Physics: height = 0.2 * jumpElapsed * (jumpDuration - jumpElapsed)
        actor.height = (actor.jumpDuration - actor.jumpElapsed) * actor.jumpElapsed
                       * 0.5f * 0.4f;
        actor.position.add(actor.velocity);

        // This threshold moves as jumpDuration shrinks. Alpha reaches 0 at frame 90, the same
        // frame the chain is deactivated.
        if (actor.frameCount > actor.jumpDuration * 1.5f) {
            actor.color.alpha = 1.0f - (actor.frameCount - 60.0f) / 30.0f;
        }

        if (actor.frameCount >= 90) {
            actor.deactivateChain();
        }

        // Decay jump each cycle
        if (actor.jumpElapsed >= actor.jumpDuration) {
            actor.jumpElapsed = 0.0f;
            // The cast truncates, so 20 becomes 14, then 9, then 6.
            actor.jumpDuration = (int)(actor.jumpDuration * 0.7f);
            actor.velocity.x *= 0.7f;
            actor.velocity.y *= 0.7f;
        }
        actor.jumpElapsed += 1.0f;
        actor.frameCount++;
    }
}

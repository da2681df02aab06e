package app.battle.anim;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Rise animation.
 * Advances a parabolic jump until its duration is reached.
 * Does NOT deactivate the chain.
 */
public final class RiseAnim extends Action {
    private static RiseAnim INSTANCE = new RiseAnim();

    public static RiseAnim getInstance() { return INSTANCE; }

    @Override
    public final void onEnter(Actor actor) {
        // No-op
    }

    @Override
    public final void onTick(Actor actor) {
        // Nothing here resets jumpElapsed, so once it reaches jumpDuration the actor stops moving.
        if (actor.jumpElapsed < actor.jumpDuration) {
            // Incremented before use, so even the first tick has some height. Duration 10 at
            // elapsed 5 gives 5.
            actor.jumpElapsed += 1.0f;
            float remaining = actor.jumpDuration - actor.jumpElapsed;
            actor.height = remaining * actor.jumpElapsed * 0.4f * 0.5f;
            actor.position.add(actor.velocity);
        }
    }
}

/*
 * Movement state layered on MoveController that drifts the actor by its velocity. Entering
 * refreshes the target and its score and pauses the actor. Each tick adds velocity, refreshes
 * again and slides along the path with factor 0.5. Once velocity is exactly zero, the actor goes
 * back to MoveController. Leaving always unpauses the actor, whichever state comes next.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import v01.MD.battle.PathUtils;

public final class HoverState extends MoveController {
    private static HoverState instance;

    public static HoverState getInstance() {
        return HoverState.instance;
    }

    @Override
    public void onEnter(final Actor unit) {
        updateTarget(unit);
        updateTargetScore(unit);
        unit.paused = true;
    }

    @Override
    public void onTick(final Actor actor) {
        actor.position.add(actor.velocity);
        updateTarget(actor);
        updateTargetScore(actor);
        PathUtils.slideAlong(actor, 0.5f);
        // Only an exactly zero velocity ends hovering, so any tiny leftover speed keeps the actor
        // here.
        if (actor.velocity.lengthSquared() == 0.0f) {
            actor.stateMachine.changeState(MoveController.getInstance());
        }
    }

    @Override
    public void onExit(final Actor actor) {
        actor.paused = false;
    }

    static {
        HoverState.instance = new HoverState();
    }
}

/*
 * Sends an actor back toward the nearest lane point of its world path. Entering computes a fixed
 * velocity of the actor's speed aimed at that point, stored in previousPosition in pixels, and
 * turns the actor to face it. Ticks do nothing while the world counter is positive. After that,
 * each tick restores the primaryShots pattern, moves and clamps the actor, and returns it to
 * MoveController once canStartJump() is false.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import app.map.MapBattle;
import app.util.FileUtil;
import app.util.Vector2;

public final class ReturnState extends MoveController {
    private static ReturnState instance;

    public static ReturnState getInstance() {
        return ReturnState.instance;
    }

    @Override
    public void onEnter(final Actor actor) {
        actor.frameCount = 0;

        int nearestIndex = actor.world.findNearestLane(actor.position);
        // A negative index means no lane was found, so path point 1 is used instead.
        if (nearestIndex < 0) {
            nearestIndex = 1;
        }
        FileUtil.gridToPixel(actor.previousPosition, (Vector2) actor.world.getPath().get(nearestIndex));
        actor.velocity.set(actor.previousPosition);
        actor.velocity.subtract(actor.position);
        // The vector is normalised before scaling, so velocity has length speed whatever the
        // distance. For example, (30, 40) with speed 2 becomes (1.2, 1.6).
        actor.velocity.divide(actor.velocity.length());
        actor.velocity.scale(actor.speed);
        updateTarget(actor);
        // The actor turns only when the target point lies in a different map cell than its current
        // one.
        if (MapBattle.cellAtUnit(actor.position) != MapBattle.cellAtUnit(actor.previousPosition)) {
            actor.face(actor.previousPosition, false);
        }
    }

    @Override
    public void onTick(final Actor actor) {
        if (actor.world.getCounter() <= 0) {
            // The pattern is reset only if it differs, so an animation already running is not
            // restarted.
            if (actor.getPattern() != actor.world.primaryShots) {
                actor.setPattern(actor.world.primaryShots);
            }
            actor.moveStep();
            ViewportClamp.clampToBounds(actor);
            updateTarget(actor);
            if (!actor.canStartJump()) {
                actor.stateMachine.changeState(MoveController.getInstance());
            }
        }
    }

    static {
        ReturnState.instance = new ReturnState();
    }
}

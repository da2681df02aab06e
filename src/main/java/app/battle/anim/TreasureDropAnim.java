/*
 * Arcs, holds, drops and shakes an actor by moving offsets stored in its controller, relative to
 * an origin saved in onEnter, which must run first. Each onTick advances dropFrame, updates the
 * offset for the current phase, then sets position to origin plus offset plus the shaker's manual
 * offset.
 */
package app.battle.anim;

import app.map.MapBattle;
import app.util.Vector2;
import battle.effects.UnitStatus;
import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.game.sound.SoundManager;
import app.text.draw.MapCamera;

/**
 * Treasure drop animation.
 * Tick-based: arc phase for 25 frames, a pause until frame 65,
 * then ground-bounce phase.
 */
public final class TreasureDropAnim extends Action {
    private static TreasureDropAnim INSTANCE = new TreasureDropAnim();
    public static float scale = 1.0f;

    private static Vector2 tempVector = new Vector2();

    public static TreasureDropAnim getInstance() { return INSTANCE; }

    @Override
    public final void onEnter(Actor actor) {
        // Actors left of the middle of mapWidth * 48 start moving right, and the rest start moving
        // left.
        if (actor.position.x < (MapBattle.mapWidth * 48) / 2) {
            actor.controller.velocity.set(3.0f, 5.0f);
        } else {
            actor.controller.velocity.set(-3.0f, 5.0f);
        }
        actor.controller.origin.set(actor.position);
        SoundManager.instance.playSound(R.raw.att_treasure_drop);
    }

    @Override
    public final void onTick(Actor actor) {
        final UnitStatus status = actor.controller;

        status.dropFrame++;

        ////////////////////////////////////////////////
        if (status.dropFrame < 25) {
            // Arc phase
            status.velocity.y -= 0.2f;
            // Over frames 1 to 24, with vy starting at 5, the offset ends at x 72 and y 60.
            status.offset.x += status.velocity.x;
            status.offset.y += status.velocity.y;
            actor.angle = status.dropFrame * 4.2725663f;
        } else if (status.dropFrame < 65) {
            // Pause
            status.ratio = status.offset.y;
            actor.angle = 0.0f;
        } else {
            // Ground bounce
            if (0.0f < status.offset.y) {
                status.bounceCount++;
                // With ratio 60 from the pause, the first ground tick sets the offset to 30 and
                // the next sets it to 0; the float division keeps the half.
                status.offset.y = (2 - status.bounceCount) / 2.0f * status.ratio;
                if (status.offset.y == 0.0f) {
                    // This runs once, on the tick the offset reaches exactly zero.
                    status.shaker.durationSeconds = 25.0f;
                    status.shaker.startAmplitudeY = 8.0f;
                    status.shaker.decayFast = true;
                    status.shaker.angularSpeedY = 0.18f;
                    status.shaker.start();
                    MapCamera.startShake(
                        0.5f, 0.0f, 20.0f, 15.0f, 0.8f
                    );
                }
            } else {
                status.offset.y = 0.0f;
                status.settleFrame++;
                // Shaker motion is applied only for the first 59 settle ticks.
                if (status.settleFrame < 60) {
                    status.shaker.applyMotion(actor);
                }
            }
        }

        ////////////////////////////////////////////////
        tempVector.set(status.origin);
        tempVector.x += status.offset.x;
        tempVector.y += status.offset.y;
        // The shaker's manual offset is added last, so a shake moves the actor around its resting
        // point.
        tempVector.x += status.shaker.manualOffset.x;
        tempVector.y += status.shaker.manualOffset.y;

        actor.position.set(tempVector);
    }
}

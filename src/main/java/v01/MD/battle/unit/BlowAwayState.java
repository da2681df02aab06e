/*
 * Singleton action that knocks an actor away and then hands it to ReturnState. Entering resets the
 * frame counter and the height offset. If a hit cell is recorded, it moves into attackTarget and
 * the world position is synced, so the actor can be detached from that cell later. Each tick moves
 * and clamps the actor and spends one comboCount. When comboCount runs out, the actor leaves the
 * cell and switches to ReturnState with the UnitRenderer.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.action.Action;
import v01.MD.enemy.UnitState;
import app.map.Cell;
import v01.MD.util.DebugLog;

public final class BlowAwayState extends Action {
    private static BlowAwayState instance;

    public static BlowAwayState getInstance() {
        return BlowAwayState.instance;
    }

    static {
        BlowAwayState.instance = new BlowAwayState();
    }

    @Override
    public void onEnter(final Actor actor) {
        actor.frameCount = 0;
        updateOffset(actor);

        final Cell blowAwayedTile = actor.world.lastHit;
        if (blowAwayedTile != null) {
            // lastHit is cleared after being copied, so a later DamageState entry takes the
            // attackTarget path instead.
            actor.world.attackTarget = blowAwayedTile;
            actor.world.position.set(actor.position);
            actor.world.lastHit = null;
            actor.world.setNextLane(-1);
        }

        actor.setPattern(MovePattern.runPattern);
    }


    @Override
    public void onTick(final Actor unit) {
        if (unit.world != null && !unit.world.isDead()) {
            unit.moveStep();
            ViewportClamp.clampToBounds(unit);
            final UnitState blowed = unit.world;
            // comboCount sets how long the knock-away lasts, one tick per count.
            blowed.comboCount--;
            updateOffset(unit);
            if (unit.world.comboCount <= 0) {
                // Without a stored cell, the actor only logs a warning and stays in this state
                // while comboCount keeps falling.
                if (unit.world.attackTarget == null) {
                    DebugLog.warn("StateBlowedAway", "mBlowAwayedTile null");
                } else {
                    unit.world.attackTarget.objects.remove(unit);
                    unit.stateMachine.changeState(ReturnState.getInstance());
                    unit.stateMachine.setRenderer(UnitRenderer.getInstance());
                }
            }
        }
    }

    /**
     * Height is 0.1 × comboCount × frameCount. For example, combo 10 at frame 5 gives 5.0. It is 0
     * right after onEnter because frameCount was just reset.
     */
    private static void updateOffset(final Actor actor) {
        actor.height = 0.1f * actor.world.comboCount * actor.frameCount;
    }
}

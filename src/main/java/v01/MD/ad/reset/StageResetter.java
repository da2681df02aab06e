/*
 * Removes one unit from the board: it re-enables the unit's map cell, refreshes the scene, hands
 * the turn on if the unit could still act, switches the actor to a delayed fade-out, and has the
 * other units recompute what depended on it.
 */
package v01.MD.ad.reset;

import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import app.battle.state.TurnTransitionState;
import v01.MD.battle.effect.DelayState;
import v01.MD.battle.effect.FadeOutState;

public final class StageResetter {

    public static void resetStage(Actor actor) {
        // A null actor, unit or entity makes the call a no-op, so no step below runs half done.
        if (actor == null || actor.unit == null || actor.unit.entity == null) return;

        // Barricades skip the targetMode decrement and the tower-removed notice, but every kind
        // still frees its cell.
        if (!actor.unit.entity.isBarricade()) {
            actor.unit.entity.targetMode.addValue(-1);
            SceneManager.getGameScene().notifyTowerRemoved(actor.unit.entity);
        }
        MapBattle.cellAtUnit(actor.position).enabled = true;

        SceneManager.getGameScene().refresh();

        if (actor.unit.canAct()) {
            TurnTransitionState.getInstance();
            TurnTransitionState.exitToNextState(actor.unit.getLockedTarget());
        }

        actor.stateMachine.setRenderer(null);
        // The renderer is cleared before the state change and set after it, so DelayState is
        // entered with no renderer attached.
        actor.stateMachine.changeState(DelayState.getInstance());
        actor.stateMachine.setRenderer(FadeOutState.getInstance());

        // let the remaining units update what depends on this one
        if (actor.unit.entity.isAura()) {
            for (Actor value : UnitManager.playerUnits) value.gatherTargets();
        }
        if (actor.unit.entity.isBox()) {
            for (Actor enemy : UnitManager.enemyUnits) {
                enemy.refreshNeighbors();
            }
        }
    }
}

/*
 * Holds a unit idle with no per-tick work; it acts only when the state is left.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import v01.MD.action.ChainAction;
import v01.MD.scene.SceneManager;

public final class IdleState extends ChainAction {
    private static IdleState INSTANCE = new IdleState();

    public static IdleState getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onTick(Actor e) {

    }


    @Override
    public final void run(Actor e) {

    }

    @Override
    public final void conclude(Actor e) {
        // On leaving, a unit not yet marked dead is reported to the battle controller's death
        // handler.
        if (!e.world.isDead()) {
            SceneManager.getGameScene().battleController.deathHandler.onUnitDefeated(e);
        }
    }

    @Override
    public final void prepare(Actor e) {

    }

}

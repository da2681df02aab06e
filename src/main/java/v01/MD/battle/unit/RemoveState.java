/*
 * Removes an actor without rewards. It detaches the actor from its last hit cell, plays the defeat
 * sound, and clears the battlefield selection if the actor was selected. The first tick
 * deactivates the actor's chain.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.game.GameState;
import app.map.Cell;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;

public final class RemoveState extends Action {
    private static RemoveState instance;

    public static RemoveState getInstance() {
        return RemoveState.instance;
    }

    @Override
    public void onEnter(final Actor anActor) {
        // Unlike DamageState, only lastHit is released. A cell held in attackTarget during a
        // knock-away is not touched.
        final Cell lastHit = anActor.world.lastHit;
        if (lastHit != null) {
            lastHit.objects.remove(anActor);
            anActor.world.lastHit = null;
        }
        SoundManager.playSound(R.raw.se_mm_don19);
        // Selection is cleared only when bonusChecked is unset, the same condition DamageState
        // uses for its reward block.
        if (!GameState.bonusChecked && anActor.equals(SceneManager.getGameScene().battleField.selection.getSelected())) {
            SceneManager.getGameScene().battleField.selection.clear();
        }
    }

    @Override
    public void onTick(final Actor anActor) {
        anActor.deactivateChain();
    }

    static {
        RemoveState.instance = new RemoveState();
    }
}

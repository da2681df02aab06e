/*
 * On click, flips the game-wide turn through GameState.toggleTurn; the owning IntermissionScene2
 * is not read.
 */
package v01.MD.scene;

import v01.MD.game.GameState;
import v01.MD.input.ClickAction;

final class WeaponButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    WeaponButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        GameState.toggleTurn();
    }
}

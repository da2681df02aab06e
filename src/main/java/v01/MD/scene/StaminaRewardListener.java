/*
 * On click, asks the app-wide activity in GlobalState to finish, without touching the owning
 * IntermissionScene2 at all.
 */
package v01.MD.scene;

import app.core.GlobalState;
import v01.MD.input.ClickAction;

final class StaminaRewardListener extends ClickAction {

    final IntermissionScene2 owner;

    StaminaRewardListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        GlobalState.activity.finishActivity();
    }
}

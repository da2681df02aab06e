/*
 * Click handler for a stamina shortfall. It queues the not-enough-stamina text with size 150 on
 * the result view's header panel, opens that panel, and then sets the screen's requested flag to
 * false.
 */
package v01.MD.dungeon;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.scene.SceneManager;
import v01.MD.input.ClickAction;

final class StaminaShortageAction extends ClickAction {
    final LevelPaperScreen screen;

    StaminaShortageAction(final LevelPaperScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        SceneManager.getResultView().headerPanel.addMessageWithSize(Messages
                .getText(UiMessage.INTER_NOT_ENOUGH_STAMINA), 150);
        SceneManager.getResultView().headerPanel.open();
        this.screen.requested = false;
    }
}

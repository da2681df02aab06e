package v01.MD.dungeon;

import v01.MD.core.Messages;
import v01.MD.core.UiMessage;
import v01.MD.scene.SceneManager;
import v01.MD.ui.ClickAction;

final class StaminaShortageAction extends ClickAction {
    final LevelPaperScreen screen;

    StaminaShortageAction(final LevelPaperScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        SceneManager.getResultView().messageWindow.setMessage(Messages
                .getText(UiMessage.INTER_NOT_ENOUGH_STAMINA), 150);
        SceneManager.getResultView().messageWindow.open();
        this.screen.startRequested = false;
    }
}

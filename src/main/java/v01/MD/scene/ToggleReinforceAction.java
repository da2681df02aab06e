/*
 * Reinforcement window button. If the controller's skill is already at maximum level, it shows the
 * limit message in the message box; otherwise it asks the controller for the reinforce
 * confirmation.
 */
package v01.MD.scene;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

final class ToggleReinforceAction extends ClickAction {

    final EquipScene owner;

    ToggleReinforceAction(EquipScene scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        if (this.owner.reinforceController.skill.isMaxLevel()) {
            this.owner.messageBox.setTitle(
                    Messages.getText(UiMessage.SUB_REINFORCE_LIMIT));
            this.owner.messageBox.open();
        } else {
            this.owner.reinforceController.showReinforceConfirm();
        }
    }
}

package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import shop.EquipmentScreen;

/**
 * Submit the selected fusion from compare view.
 */
final class CompareFusionSubmitAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final CompareFusionWindow owner;

	/**
	 * Bind to the window.
	 */
	CompareFusionSubmitAction(CompareFusionWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Show fusion confirmation for compare view.
	 */
	@Override
	public final void perform()
	{
		// Only opens the confirmation. Yes runs enchantButton and No runs unequipButton, so the
		// fusion itself happens through those.
		EquipmentScreen equipScene = owner.parent.stage;
		equipScene.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_FUSION_QUESTION1));
		equipScene.confirmDialog.addMessage(Messages.getText(UiMessage.SUB_FUSION_QUESTION2));
		equipScene.confirmDialog.setConfirmAction(equipScene.enchantButton);
		equipScene.confirmDialog.setCancelAction(equipScene.unequipButton);
		equipScene.confirmDialog.open();
	}
}

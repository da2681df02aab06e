/*
 * Action for the dialog's unequip button: runs the dialog's optional closeAction hook, then starts
 * closing the dialog.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class CloseAction extends ClickAction {
	final EnchantDialog dialog;

	CloseAction(EnchantDialog enchantDialog) {
		super();
		dialog = enchantDialog;
	}

	@Override
	public final void perform() {
		if (dialog.closeAction != null) {
			dialog.closeAction.perform();
		}

		dialog.startClose();
	}
}

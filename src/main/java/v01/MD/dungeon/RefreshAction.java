/*
 * Action for the reinforce button: runs the dialog's optional refreshAction, then redraws the
 * dialog's current skill with showRecord.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class RefreshAction extends ClickAction {
	final EnchantDialog dialog;

	RefreshAction(EnchantDialog enchantDialog) {
		super();
		dialog = enchantDialog;
	}

	@Override
	public final void perform() {
		if (dialog.refreshAction != null) {
			dialog.refreshAction.perform();
		}

		dialog.showRecord(dialog.skill);
	}
}

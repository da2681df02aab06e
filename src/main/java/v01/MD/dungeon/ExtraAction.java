/*
 * Action for the dialog's sell button: runs the dialog's extraAction hook if one is set.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class ExtraAction extends ClickAction {
	final EnchantDialog dialog;

	ExtraAction(EnchantDialog enchantDialog) {
		super();
		dialog = enchantDialog;
	}

	@Override
	public final void perform() {
		if (dialog.extraAction != null) {
			dialog.extraAction.perform();
		}
	}

}

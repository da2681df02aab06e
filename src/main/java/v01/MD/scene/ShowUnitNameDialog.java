/*
 * Builds and shows an Android dialog asking for a unit name, storing the text field and builder on
 * the owning ShopScene. Its OK and Cancel listeners keep a reference to this task, so OK reaches
 * the scene through owner.owner.
 */
package v01.MD.scene;

import android.app.AlertDialog;
import android.widget.EditText;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;

final class ShowUnitNameDialog implements Runnable {

	final ShopScene owner;

	ShowUnitNameDialog(ShopScene shopScene) {
		owner = shopScene;
	}

	@Override
	public final void run() {
		owner.nameInput = new EditText(GlobalState.activity);
		owner.dialogBuilder = new AlertDialog.Builder(GlobalState.activity)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(Messages.getText(UiMessage.SHOP_INPUT_UNIT_NAME))
				.setView(owner.nameInput)
				.setPositiveButton(Messages.getText(UiMessage.SYSTEM_OK),
						new OkClickListener(this))
				.setNegativeButton(Messages.getText(UiMessage.SYSTEM_CANCEL),
						new CancelClickListener(this));
		// The field is prefilled with the pending employment's current label just before the
		// dialog is shown.
		owner.nameInput.setText(owner.pendingEmployment.label);
		owner.dialogBuilder.show();
	}
}

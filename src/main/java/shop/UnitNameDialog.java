/*
 * Builds and shows the unit rename dialog when run. The text field and builder are stored on the
 * owning object, and ConfirmListener reads the typed name back from that field. The OK button
 * saves the name to the unit; Cancel changes nothing.
 */
package shop;

import android.app.AlertDialog;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.game.task.InfoPanel;

final class UnitNameDialog implements Runnable {

    final UnitNameDialog2 owner;

    final InfoPanel shop;

    final Unit unit;


    UnitNameDialog(final UnitNameDialog2 owner, final InfoPanel shop, final Unit unit) {
        this.owner = owner;
        this.shop = shop;
        this.unit = unit;
    }

    @Override
    public final void run() {
        // A new field is made on each run, and ConfirmListener reads it, so it must be set before
        // the dialog is shown.
        owner.nameInput = new EditText(GlobalState.activity);
        owner.builder = new AlertDialog.Builder(GlobalState.activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(Messages.getText(UiMessage.SHOP_INPUT_UNIT_NAME))
                .setView(owner.nameInput)
                .setPositiveButton(Messages.getText(UiMessage.SYSTEM_OK), new ConfirmListener(this))
                .setNegativeButton(Messages.getText(UiMessage.SYSTEM_CANCEL), new CancelListener(this));
        // Prefills the current label so the user edits the old name.
        owner.nameInput.setText(unit.label);
        owner.builder.show();
    }

}

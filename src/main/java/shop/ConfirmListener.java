/*
 * Writes the typed name onto the unit when the rename dialog's OK button is pressed, then closes
 * the shop's popups.
 */
package shop;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {

    final UnitNameDialog owner;


    ConfirmListener(final UnitNameDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface di, final int i) {
        owner.unit.label = owner.owner.nameInput.getText().toString();
        // Turns a null label into an empty string so the equals check below cannot fail.
        if (owner.unit.label == null) {
            owner.unit.label = "";
        }
        // an empty name is stored as a single space
        if (owner.unit.label.equals("")) {
            owner.unit.label = " ";
        }
        owner.shop.closePopups();
    }

}

/*
 * Handles the rename dialog's cancel button; the click does nothing, so the unit keeps its current
 * label.
 */
package shop;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

    final UnitNameDialog owner;


    CancelListener(final UnitNameDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface di, final int i) {

    }

}

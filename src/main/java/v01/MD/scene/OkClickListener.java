/*
 * OK-button listener built by ShowUnitNameDialog; a click goes through that dialog task to its
 * ShopScene and calls confirmName.
 */
package v01.MD.scene;

import android.content.DialogInterface;

final class OkClickListener implements android.content.DialogInterface.OnClickListener {

	final ShowUnitNameDialog owner;
	
	OkClickListener(ShowUnitNameDialog oKDialog) {
		owner = oKDialog;
	}

	@Override
	public final void onClick(DialogInterface plainDialog, int id) {
		owner.owner.confirmName();
	}
}

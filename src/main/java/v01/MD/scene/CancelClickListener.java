/*
 * Cancel-button listener built by ShowUnitNameDialog; its click body is empty, so unlike the OK
 * listener it never reaches confirmName on the scene.
 */
package v01.MD.scene;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	final ShowUnitNameDialog owner;
	
	CancelClickListener(ShowUnitNameDialog oKDialog) {
		owner = oKDialog;
	}

	@Override
	public final void onClick(DialogInterface plainDialog, int id) {
		
	}
}

/*
 * Cancel handler for the name dialog that takes no action, so pressing cancel only dismisses the
 * dialog.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	CancelClickListener( ShowNameDialogTask task )
	{
		this.task = task;
	}
	
	
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
	}
	
	
	final ShowNameDialogTask	task;
}

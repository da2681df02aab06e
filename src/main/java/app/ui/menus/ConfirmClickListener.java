/*
 * OK handler for the name dialog that calls confirmName on the task's owning UserNameScreen, which
 * reads the entered name.
 */
package app.ui.menus;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	ConfirmClickListener( ShowNameDialogTask task )
	{
		this.task = task;
	}
	
	
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		task.owner.confirmName();
	}
	
	
	final ShowNameDialogTask	task;
}

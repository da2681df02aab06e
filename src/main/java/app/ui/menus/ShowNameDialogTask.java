/*
 * Runnable posted by showNameDialog that builds and shows the name dialog on whichever thread runs
 * it. It stores a new EditText and builder in the screen's fields, with the field prefilled from
 * UserProfile.userName. Storing the field there lets confirmName read it later; OK calls
 * confirmName.
 */
package app.ui.menus;

import android.app.AlertDialog;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.profile.UserProfile;

final class ShowNameDialogTask implements Runnable
{
	ShowNameDialogTask( UserNameScreen owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.nameField = new EditText( GlobalState.activity );
		owner.dialogBuilder = new AlertDialog.Builder( GlobalState.activity )
		.setIcon( android.R.drawable.ic_dialog_info )
		.setTitle( Messages.getText( UiMessage.INTER_CONFIG_USERNAME_DIALOG ) )
		.setView( owner.nameField )
		.setPositiveButton( Messages.getText( UiMessage.SYSTEM_OK ), new ConfirmClickListener( this ) )
		.setNegativeButton( Messages.getText( UiMessage.SYSTEM_CANCEL ), new CancelClickListener( this ) );
		
		owner.nameField.setText( UserProfile.userName );
		owner.dialogBuilder.show();
	}
	
	
	final UserNameScreen	owner;
}

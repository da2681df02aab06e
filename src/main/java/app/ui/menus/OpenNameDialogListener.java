/*
 * Click action that opens the name dialog by calling showNameDialog on its UserNameScreen.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class OpenNameDialogListener extends ClickAction
{
	final UserNameScreen owner;

	OpenNameDialogListener( UserNameScreen owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.showNameDialog();
	}
}

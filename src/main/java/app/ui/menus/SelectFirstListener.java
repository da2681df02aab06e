/*
 * Click action that switches the UserNameScreen's tab controller to tab 0.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectFirstListener extends ClickAction
{
	final UserNameScreen owner;

	SelectFirstListener( UserNameScreen owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 0 );
	}
}

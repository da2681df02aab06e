/*
 * Click action that switches the AccountMenu's tab controller to tab 2.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectTwoListener extends ClickAction
{
	final AccountMenu owner;

	SelectTwoListener( AccountMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 2 );
	}
}

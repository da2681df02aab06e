/*
 * Click action that switches the AccountMenu's tab controller to tab 5.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectFiveListener extends ClickAction
{
	final AccountMenu owner;

	SelectFiveListener( AccountMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 5 );
	}
}

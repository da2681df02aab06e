/*
 * Click action that switches the AccountMenu's tab controller to tab 4.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectFourListener extends ClickAction
{
	final AccountMenu owner;

	SelectFourListener( AccountMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 4 );
	}
}

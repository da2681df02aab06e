/*
 * Click action that switches the AccountMenu's tab controller to tab 1.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectOneListener extends ClickAction
{
	final AccountMenu owner;

	SelectOneListener( AccountMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 1 );
	}
}

/*
 * Click action that switches the AccountMenu's tab controller to tab 3.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class SelectThreeListener extends ClickAction
{
	final AccountMenu owner;

	SelectThreeListener( AccountMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		owner.owner.selectTab( 3 );
	}
}

/*
 * Click action for the NetworkMenu back button that calls NetworkMenu.pause.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class ResetListener extends ClickAction
{
	final NetworkMenu owner;

	ResetListener( NetworkMenu owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		NetworkMenu.pause();
	}
}

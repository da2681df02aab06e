/*
 * Click action for the name box border; its perform does nothing.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class EmptyListener extends ClickAction
{
	final UserNameScreen owner;

	EmptyListener( UserNameScreen owner )
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
	}
}

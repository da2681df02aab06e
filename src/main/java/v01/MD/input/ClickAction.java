/*
 * Base for button callbacks run through perform; subclasses can reach their button through widget.
 */
package v01.MD.input;

import v01.MD.battle.button.UiWidget;

public abstract class ClickAction
{
	public UiWidget widget;
	public abstract void perform();
}

/*
 * Decides what the compare panel's close button does. Without ads it closes the panel and switches
 * the screen to equip mode 1. Otherwise, in mode 5 with a unit cached by the compare view, it goes
 * back to that unit instead of closing; every other case closes the panel and then steps back in
 * history or submits the fusion, by mode.
 */
package v01.MD.window;

import app.core.GlobalState;
import v01.MD.input.ClickAction;
import v01.MD.util.DebugLog;

/**
 * Handle compare-window close events and cleanup.
 */
final class EquipCompareCloseAction extends ClickAction
{
	/**
	 * The window being closed.
	 */
	final EquipCompareWindow owner;

	/**
	 * Bind to the window.
	 */
	EquipCompareCloseAction(EquipCompareWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Close or restore the compare panel and sync state.
	 */
	@Override
	public final void perform()
	{
		if (!GlobalState.adsEnabled)
		{
			owner.startClose();

			DebugLog.log("windowEquipCompare mCloseButton.mOnTouchExecutable @@@@@@@@@@@@@@@@@@@@@@@");
			owner.stage.switchEquipMode(1);
		}
		else
		{
			final boolean switchTarget = (owner.stage.mode == 5)
					&& owner.compareWindow.hasSelectedUnit();
			// selectTarget pushes state 4, so the panel stays open on the cached unit.
			if (switchTarget)
			{
				owner.selectTarget(owner.compareWindow.getSelectedUnit());
				owner.compareWindow.reset();
			}
			else
			{
				owner.startClose();

				switch (owner.stage.mode)
				{
					case 4:
					{
						owner.stage.history.back();
						break;
					}
					case 5:
					{
						owner.compareWindow.submitFusion();
						break;
					}
					case 8:
					case 9:
					case 11:
					{
						owner.stage.history.backToStart();
						break;
					}
					default:
						break;
				}
			}
		}
	}
}

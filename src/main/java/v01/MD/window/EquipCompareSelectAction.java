package v01.MD.window;

import v01.MD.game.GameState;
import v01.MD.input.ClickAction;

/**
 * Open the target-select mode for the compare panel.
 */
final class EquipCompareSelectAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final EquipCompareWindow owner;

	/**
	 * Bind to the window.
	 */
	EquipCompareSelectAction(EquipCompareWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Redirect selection to the compare screen.
	 */
	@Override
	public final void perform()
	{
		// Requires a target. The unit is looked up again in allUnits by id instead of using target
		// directly.
		owner.stage.showUnit(GameState.allUnits.get(owner.target.unitId.getValue()));
	}
}

package v01.MD.window;

import v01.MD.input.ClickAction;

/**
 * Forward the click to the upgrade panel.
 */
final class FusionPanelSubmitAction extends ClickAction
{
	/**
	 * The owning panel.
	 */
	final UpgradePanel owner;

	/**
	 * Bind to the panel.
	 */
	FusionPanelSubmitAction(UpgradePanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		// All handling lives in UpgradePanel; this only forwards the owner.
		UpgradePanel.selectNextUnit(owner);
	}
}

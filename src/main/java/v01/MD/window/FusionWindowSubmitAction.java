package v01.MD.window;

import v01.MD.input.ClickAction;

/**
 * Forward the click to the skill upgrade window.
 */
final class FusionWindowSubmitAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final SkillUpgradeWindow owner;

	/**
	 * Bind to the window.
	 */
	FusionWindowSubmitAction(SkillUpgradeWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void perform()
	{
		// All handling lives in SkillUpgradeWindow; this only forwards the owner.
		SkillUpgradeWindow.confirmUpgrade(owner);
	}
}

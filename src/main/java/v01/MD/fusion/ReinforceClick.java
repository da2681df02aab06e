/*
 * Reinforce-button handler: it calls ReinforceHelper.reinforce on the menu's screen, and when ads
 * are disabled it also marks the reinforce tutorial step in saved data.
 */
package v01.MD.fusion;

import app.core.GlobalState;
import v01.MD.input.ClickAction;
import shop.ReinforceHelper;
import v01.MD.ad.tutorial.TutorialManager;

final class ReinforceClick extends ClickAction {
	final FusionMenu fusion;

	ReinforceClick(FusionMenu fusion) {
		this.fusion = fusion;
	}

	@Override
	public final void perform() {
		ReinforceHelper.reinforce(fusion.game);
		if (!GlobalState.adsEnabled) {
			GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage1_inter_reiforce_weapon4);
		}
	}
}

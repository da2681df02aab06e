/*
 * Confirms the terms screen once both boxes are ticked: it marks the screen finished and inactive,
 * clears the overlay alpha and the web flag, records acceptance and saves.
 */
package v01.MD.terms;

import android.view.View;

import v01.MD.game.GameState;
import v01.MD.input.ClickAction;
import v01.MD.save.SaveData;

final class OkClick extends ClickAction {
	final TermsScreen terms;

	OkClick(TermsScreen terms) {
		this.terms = terms;
	}

	@Override
	public final void perform() {
		if (terms.activity.termsLayout.getVisibility() != View.VISIBLE && terms.canProceed()) {
			terms.finished = true;
			terms.overlayColor.alpha = 0;
			terms.webOpen = false;
			terms.active = false;
			GameState.termsAccepted = true;
			SaveData.save();
		}
	}
}

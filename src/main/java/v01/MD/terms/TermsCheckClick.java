/*
 * Toggles the terms agreement while the web layout is hidden, dimming the check to 0.4 alpha when
 * unticked, then refreshes the OK button.
 */
package v01.MD.terms;

import android.view.View;

import v01.MD.input.ClickAction;

final class TermsCheckClick extends ClickAction {
	final TermsScreen terms;

	TermsCheckClick(TermsScreen terms) {
		this.terms = terms;
	}

	@Override
	public final void perform() {
		if (terms.activity.termsLayout.getVisibility() != View.VISIBLE) {
			terms.termsAgreed = !terms.termsAgreed;
			if (terms.termsAgreed) {
				terms.termsCheck.color.alpha = 1.0f;
			} else {
				terms.termsCheck.color.alpha = 0.4f;
			}
			terms.updateOkButton();
		}
	}
}

/*
 * Opens the page at termsUrl through TermsScreen.openUrl, and ignores taps while the web layout is
 * already visible.
 */
package v01.MD.terms;

import android.view.View;

import v01.MD.input.ClickAction;

final class InfoPrivacyClick extends ClickAction {
	final TermsScreen terms;
	
	InfoPrivacyClick(TermsScreen terms) {
		this.terms = terms;
	}

	@Override
	public final void perform() {
		if (terms.activity.termsLayout.getVisibility() != View.VISIBLE) {
			terms.openUrl(terms.termsUrl);
		}
	}
}

/*
 * Makes the activity's terms layout visible; TermsScreen.openUrl posts this task to the UI handler
 * before it loads a page.
 */
package v01.MD.terms;

import android.view.View;

final class ShowWebViewTask implements Runnable {
	final TermsScreen terms;

	ShowWebViewTask(TermsScreen terms) {
		this.terms = terms;
	}

	@Override
	public final void run() {
		terms.activity.termsLayout.setVisibility(View.VISIBLE);
	}
}

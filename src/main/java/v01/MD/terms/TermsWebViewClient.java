/*
 * Returns false for every URL, so links tapped in the terms WebView load inside that same WebView.
 */
package v01.MD.terms;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermsWebViewClient extends WebViewClient {
	final TermsScreen terms;

	TermsWebViewClient(TermsScreen terms) {
		this.terms = terms;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}

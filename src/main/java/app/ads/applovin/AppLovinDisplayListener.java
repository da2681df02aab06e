/*
 * Runs the adapter's rotation callback when an AppLovin ad is hidden, so the next network loads
 * after each viewing.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

final class AppLovinDisplayListener implements AppLovinAdDisplayListener {
	final AppLovinAdapter adapter;
	AppLovinDisplayListener(AppLovinAdapter adapter) { this.adapter = adapter; }

	@Override
	public void adDisplayed(AppLovinAd appLovinAd) {
	}

	@Override
	public void adHidden(AppLovinAd appLovinAd) {
		adapter.listener.perform();
	}
}

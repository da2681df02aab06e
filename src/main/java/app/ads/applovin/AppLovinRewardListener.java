/*
 * Provides the reward listener that AppLovin's show call takes. Every callback is empty, so
 * verified, over-quota, rejected, failed-validation and declined outcomes change nothing. The gem
 * reward comes from the playback listener instead.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

final class AppLovinRewardListener implements AppLovinAdRewardListener {
	final AppLovinAdapter adapter;
	AppLovinRewardListener(AppLovinAdapter adapter) { this.adapter = adapter; }

	@Override
	public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
	}

	@Override
	public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
	}

	@Override
	public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
	}

	@Override
	public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
	}

	@Override
	public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
	}
}

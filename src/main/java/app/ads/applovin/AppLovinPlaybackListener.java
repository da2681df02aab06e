/*
 * Grants the gem reward as soon as AppLovin video playback begins; the playback-ended callback
 * does nothing, so watch percentage has no effect here.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import app.ads.AdCooldownScheduler;

final class AppLovinPlaybackListener implements AppLovinAdVideoPlaybackListener {
	final AppLovinAdapter adapter;
	AppLovinPlaybackListener(AppLovinAdapter adapter) { this.adapter = adapter; }

	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		AdCooldownScheduler.schedule(); //AdCooldownScheduler
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
	}
}

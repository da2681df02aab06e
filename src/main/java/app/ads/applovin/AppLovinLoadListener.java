/*
 * Handles AppLovin preload results. A received ad is only logged. Every failure raises the
 * adapter's retry count, but only some error codes also rotate to another network.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import v01.MD.util.DebugLog;

final class AppLovinLoadListener implements AppLovinAdLoadListener {
	final AppLovinAdapter adapter;
	AppLovinLoadListener(AppLovinAdapter adapter) { this.adapter = adapter; }

	@Override
	public void adReceived(AppLovinAd appLovinAd) {
		DebugLog.log("applovin adReceived");
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		DebugLog.log("applovin failedToReceiveAd");
		adapter.retryCount = adapter.retryCount + 1;
		// Codes -103 and 204 run the rotation callback; any other code leaves the current network
		// in place.
		switch (errorCode) {
		case -103:
		case 204:
			adapter.listener.perform();
			break;
		default:
			break;
		}
	}
}

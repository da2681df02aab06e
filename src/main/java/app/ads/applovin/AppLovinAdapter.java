/*
 * Wraps an AppLovin incentivized interstitial. init must run first, because it creates the
 * interstitial that loadVideo and showVideo use. Loading reports to AppLovinLoadListener, and a
 * shown video reports to the reward, playback and display listeners. Those listeners reach the
 * rotation callback through the package-private listener field.
 */
package app.ads.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import app.core.MessageQueue;
import v01.MD.input.ClickAction;
import v01.MD.util.DebugLog;

public final class AppLovinAdapter {
	AppLovinIncentivizedInterstitial interstitial;
	Activity activity;
	ClickAction listener;
	int failCount = 0;
	private int maxRetries = 3;
	int retryCount = 0;

	public final void init(Activity activity, ClickAction listener) {
		this.activity = activity;
		this.listener = listener;
		interstitial = AppLovinIncentivizedInterstitial.create(activity);
	}

	public final void loadVideo()
	{
		DebugLog.log("applovin loadVideo");
		interstitial.preload(new AppLovinLoadListener(this));
	}

	public final void showVideo()
	{
		// If no ad is ready, the player sees a "preparing" message. Every fifth such miss runs the
		// rotation callback, and the counter then starts again from zero.
		if (interstitial.isAdReadyToDisplay()) {
			retryCount = 0;
            interstitial.show(activity, new AppLovinRewardListener(this), new AppLovinPlaybackListener(this), new AppLovinDisplayListener(this));
		} else {
			MessageQueue.addMessage("動画広告準備中です。");
			failCount++;
			if (failCount >= 5) {
				listener.perform();
				failCount = 0;
			}
		}
	}
}

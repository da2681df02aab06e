// Stand-in for AppLovin's rewarded interstitial (com.applovin.adview.AppLovinIncentivizedInterstitial).
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** A rewarded video that "loads" at once and, when shown, runs through the callbacks of a fully watched, rewarded video. */
public final class AppLovinIncentivizedInterstitial {
    private AppLovinAd loaded;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        loaded = new AppLovinAd() {
        };
        if (listener != null) {
            listener.adReceived(loaded);
        }
    }

    public boolean isAdReadyToDisplay() {
        return loaded != null;
    }

    public void show(Activity activity, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
            AppLovinAdDisplayListener display) {
        AppLovinAd ad = loaded;
        loaded = null;
        if (ad == null) {
            return;
        }
        Map<String, String> response = new HashMap<String, String>();
        // All five callbacks run on the caller's thread before show returns, in display, playback,
        // reward, playback-end, hidden order; the AppLovin SDK reports them later, as its video
        // plays.
        if (display != null) display.adDisplayed(ad);
        if (playback != null) playback.videoPlaybackBegan(ad);
        if (reward != null) reward.userRewardVerified(ad, response);
        if (playback != null) playback.videoPlaybackEnded(ad, 100.0, true);
        if (display != null) display.adHidden(ad);
    }
}

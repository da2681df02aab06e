// Stand-in for AppLovin's video playback listener (com.applovin.sdk.AppLovinAdVideoPlaybackListener).
package com.applovin.sdk;

/** Playback callbacks. */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}

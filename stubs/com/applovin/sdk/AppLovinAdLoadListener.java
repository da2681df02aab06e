// Stand-in for AppLovin's load listener (com.applovin.sdk.AppLovinAdLoadListener).
package com.applovin.sdk;

/** Load callbacks. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

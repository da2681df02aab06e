// Stand-in for AppLovin's display listener (com.applovin.sdk.AppLovinAdDisplayListener).
package com.applovin.sdk;

/** Display callbacks. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}

// Stand-in for AppLovin's ad type (com.applovin.sdk.AppLovinAd).
package com.applovin.sdk;

/** A loaded AppLovin ad. */
public interface AppLovinAd {
}

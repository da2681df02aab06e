// Stand-in for Google Mobile Ads' reward item (com.google.android.gms.ads.reward.RewardItem).
package com.google.android.gms.ads.reward;

/** A reward granted by a rewarded video. */
public interface RewardItem {
    String getType();

    int getAmount();
}

// Stand-in for Google Mobile Ads' rewarded video listener (com.google.android.gms.ads.reward.RewardedVideoAdListener), with the member names MDActivity overrides.
package com.google.android.gms.ads.reward;

/** Rewarded video callbacks; a() to f() are the library's remaining (load, open, start, close, leave, complete) callbacks. */
public interface RewardedVideoAdListener {
    void onRewarded(RewardItem item);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();
}

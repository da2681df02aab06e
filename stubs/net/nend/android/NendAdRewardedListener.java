// Stand-in for nend's rewarded video listener (net.nend.android.NendAdRewardedListener).
package net.nend.android;

/** Rewarded video callbacks. */
public interface NendAdRewardedListener {
    void onRewarded(NendAdVideo video, NendAdRewardItem item);

    void onLoaded(NendAdVideo video);

    void onFailedToLoad(NendAdVideo video, int errorCode);

    void onFailedToPlay(NendAdVideo video);

    void onShown(NendAdVideo video);

    void onClosed(NendAdVideo video);

    void onStarted(NendAdVideo video);

    void onStopped(NendAdVideo video);

    void onCompleted(NendAdVideo video);

    void onAdClicked(NendAdVideo video);

    void onInformationClicked(NendAdVideo video);
}

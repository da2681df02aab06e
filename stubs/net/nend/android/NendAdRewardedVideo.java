// Stand-in for nend's rewarded video (net.nend.android.NendAdRewardedVideo).
package net.nend.android;

import android.app.Activity;
import android.content.Context;

/** A rewarded video that loads at once and, when shown, runs through the callbacks of a fully watched, rewarded video. */
public final class NendAdRewardedVideo extends NendAdVideo {
    private final int spotId;
    private final String apiKey;
    private NendAdRewardedListener listener;
    private boolean loaded;

    public NendAdRewardedVideo(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void setAdListener(NendAdRewardedListener listener) {
        this.listener = listener;
    }

    /**
     * Loads at once, with no network, and calls onLoaded before returning; nend loads the ad
     * asynchronously and calls back later.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The activity is ignored and nothing is shown, unlike nend, which plays the video full
     * screen.
     */
    public void showAd(Activity activity) {
        if (!loaded) {
            if (listener != null) {
                listener.onFailedToPlay(this);
            }
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onShown(this);
            listener.onStarted(this);
            listener.onCompleted(this);
            listener.onRewarded(this, new NendAdRewardItem("stand-in", 1));
            listener.onClosed(this);
        }
    }

    public void releaseAd() {
        loaded = false;
    }
}

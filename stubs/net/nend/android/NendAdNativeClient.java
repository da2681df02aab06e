// Stand-in for nend's native ad client (net.nend.android.NendAdNativeClient).
package net.nend.android;

import android.content.Context;

/** Loads native ads; the stand-in has no ad server, so every load fails. */
public final class NendAdNativeClient {
    public NendAdNativeClient(Context context, int spotId, String apiKey) {
    }

    public void loadAd(Callback callback) {
        if (callback != null) {
            callback.onFailure(NendError.FAILED_AD_REQUEST);
        }
    }

    /** Load result callback. */
    public interface Callback {
        void onSuccess(NendAdNative ad);

        void onFailure(NendError error);
    }

    /** Load errors. */
    public enum NendError {
        FAILED_AD_REQUEST
    }
}

// Stand-in for nend's interstitial ad (net.nend.android.NendAdInterstitial).
package net.nend.android;

/** Interstitial ads; only the click type is used. */
public final class NendAdInterstitial {
    private NendAdInterstitial() {
    }

    /** What an interstitial click was. */
    public enum NendAdInterstitialClickType {
        DOWNLOAD,
        INFORMATION
    }
}

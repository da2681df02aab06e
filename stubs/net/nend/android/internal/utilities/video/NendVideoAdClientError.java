// Stand-in for the nend SDK's internal client error codes (net.nend.android.internal.utilities.video.NendVideoAdClientError).
package net.nend.android.internal.utilities.video;

/** Client-side ad errors. */
public enum NendVideoAdClientError {
    NETWORK_IS_NOT_ACTIVE(340),
    FAILED_AD_DOWNLOAD(600),
    FAILED_AD_FALLBACK(603);

    private final int code;

    NendVideoAdClientError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

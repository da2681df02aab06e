// Stand-in for maio's failure reason enum (jp.maio.sdk.android.f, obfuscated name as the code calls it).
package jp.maio.sdk.android;

/** Why an ad failed. */
public enum f {
    RESPONSE,
    NETWORK_NOT_READY,
    NETWORK,
    AD_STOCK_OUT,
    VIDEO
}

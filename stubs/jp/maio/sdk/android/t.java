// Stand-in for maio's ads listener (jp.maio.sdk.android.t, obfuscated name as the code calls it).
package jp.maio.sdk.android;

/** maio callbacks; each does nothing unless overridden. */
public abstract class t {
    /** A video finished: play time, skipped, duration, zone id. */
    public void a(int playTime, boolean skipped, int duration, String zoneId) {
    }

    /** The ad was closed. */
    public void b(String zoneId) {
    }

    /** The ad failed. */
    public void a(f reason, String zoneId) {
    }
}

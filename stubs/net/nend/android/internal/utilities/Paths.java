// Stand-in for the nend SDK's internal path helper (net.nend.android.internal.utilities.Paths).
package net.nend.android.internal.utilities;

/** Download paths. */
public final class Paths {
    private Paths() {
    }

    public static String fromUrl(String url) {
        return url;
    }
}

// Stand-in for the nend SDK's internal ad server addresses (net.nend.android.internal.nativead.Endpoints).
package net.nend.android.internal.nativead;

/** Ad server URLs; the stand-in points at no server. */
final class Endpoints {
    static final String fullBoardUrl = "";
    static final String rewardUrl = "";
    static final String nativeUrl = "";

    private Endpoints() {
    }
}

// Stand-in for nend's user feature data (net.nend.android.NendAdUserFeature).
package net.nend.android;

/** Optional user data sent with ad requests. */
public final class NendAdUserFeature {
}

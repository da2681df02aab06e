// Stand-in for nend's native ad (net.nend.android.NendAdNative).
package net.nend.android;

/** A loaded native ad. */
public final class NendAdNative {
}

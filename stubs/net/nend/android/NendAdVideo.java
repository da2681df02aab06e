// Stand-in for nend's video ad base (net.nend.android.NendAdVideo).
package net.nend.android;

/** A nend video ad. */
public abstract class NendAdVideo {
}

// Stand-in for nend's full board ad (net.nend.android.NendAdFullBoard).
package net.nend.android;

/** A loaded full board ad. */
public final class NendAdFullBoard {
}

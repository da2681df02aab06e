// Stand-in for the nend SDK's internal triple (net.nend.android.internal.async.Triple).
package net.nend.android.internal.async;

/** Three values. */
public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

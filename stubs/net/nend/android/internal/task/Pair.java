// Stand-in for the nend SDK's internal pair (net.nend.android.internal.task.Pair).
package net.nend.android.internal.task;

/** Two values. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}

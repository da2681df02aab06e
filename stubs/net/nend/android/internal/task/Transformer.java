// Stand-in for the nend SDK's internal task step function (net.nend.android.internal.task.Transformer).
package net.nend.android.internal.task;

/** Turns an A into an R. */
public interface Transformer<A, R> {
    R apply(A value);
}

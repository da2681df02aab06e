// Stand-in for the nend SDK's internal promise step function (net.nend.android.internal.async.Function).
package net.nend.android.internal.async;

/** Turns an A into an R. */
public interface Function<A, R> {
    R apply(A value);
}

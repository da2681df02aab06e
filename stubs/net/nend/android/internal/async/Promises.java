// Stand-in for the nend SDK's internal promise factory (net.nend.android.internal.async.Promises).
package net.nend.android.internal.async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/** Makes promises. */
public final class Promises {
    private Promises() {
    }

    public static <T> Promise<T> resolve(T value) {
        Promise<T> p = new Promise<T>();
        p.finish(value, null);
        return p;
    }

    public static <T> Promise<T> fail(Throwable error) {
        Promise<T> p = new Promise<T>();
        p.finish(null, error);
        return p;
    }

    public static <A, B, C> Promise<Triple<A, B, C>> resolveTriple(A a, B b, C c) {
        return resolve(new Triple<A, B, C>(a, b, c));
    }

    public static <T> Promise<T> submit(ExecutorService executor, final Callable<T> callable) {
        final Promise<T> p = new Promise<T>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    p.finish(callable.call(), null);
                } catch (Exception e) {
                    p.finish(null, e);
                }
            }
        });
        return p;
    }
}

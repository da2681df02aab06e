// Stand-in for the nend SDK's internal asynchronous task (net.nend.android.internal.task.Task).
package net.nend.android.internal.task;

import java.util.ArrayList;
import java.util.List;

/** A result that arrives later: a value or an error; later steps run when it arrives. */
public class Task<V> {
    private boolean done;
    private V value;
    private Throwable error;
    private final List<Runnable> waiting = new ArrayList<Runnable>();

    final void finish(V result, Throwable failure) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            error = failure;
            run = new ArrayList<Runnable>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    /** Runs f on the value; the result follows the task f returns. Errors pass through. */
    public <R> Task<R> then(final Transformer<? super V, ? extends Task<? extends R>> f) {
        final Task<R> next = new Task<R>();
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    next.finish(null, error);
                    return;
                }
                try {
                    final Task<? extends R> inner = f.apply(value);
                    inner.whenDone(new Runnable() {
                        @Override
                        public void run() {
                            next.finish(inner.value, inner.error);
                        }
                    });
                } catch (RuntimeException e) {
                    next.finish(null, e);
                }
            }
        });
        return next;
    }

    /** Replaces an error by the value f gives for it. */
    public Task<V> onError(final Transformer<? super Throwable, ? extends V> f) {
        final Task<V> next = new Task<V>();
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    next.finish(value, null);
                } else {
                    next.finish(f.apply(error), null);
                }
            }
        });
        return next;
    }
}

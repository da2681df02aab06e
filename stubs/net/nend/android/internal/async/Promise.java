// Stand-in for the nend SDK's internal promise (net.nend.android.internal.async.Promise).
package net.nend.android.internal.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.nend.android.internal.task.Task;
import net.nend.android.internal.task.TaskSource;
import net.nend.android.internal.task.Transformer;

/** A result that arrives later; steps run when it arrives, on the executor set by {@link #on}. */
public final class Promise<V> {
    private boolean done;
    private V value;
    private Throwable error;
    private Executor executor;
    private final List<Runnable> waiting = new ArrayList<Runnable>();

    void finish(V result, Throwable failure) {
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
            dispatch(r);
        }
    }

    private void dispatch(Runnable r) {
        if (executor != null) {
            executor.execute(r);
        } else {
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
        dispatch(r);
    }

    /** Later steps run on executor. */
    public Promise<V> on(Executor executor) {
        this.executor = executor;
        return this;
    }

    /** Runs f on the value; the result follows the promise f returns. Errors pass through. */
    public <R> Promise<R> then(final Function<? super V, ? extends Promise<? extends R>> f) {
        final Promise<R> next = new Promise<R>();
        next.executor = executor;
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    next.finish(null, error);
                    return;
                }
                try {
                    final Promise<? extends R> inner = f.apply(value);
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

    /** Runs f on the value and hands back a task that follows the task f returns. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Task then(final Transformer<? super V, ? extends Task> f) {
        final TaskSource source = new TaskSource();
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.complete(error);
                    return;
                }
                Task inner = f.apply(value);
                inner.then(new Transformer() {
                    @Override
                    public Object apply(Object result) {
                        source.complete(result);
                        return inner;
                    }
                }).onError(new Transformer<Throwable, Object>() {
                    @Override
                    public Object apply(Throwable t) {
                        source.complete(t);
                        return null;
                    }
                });
            }
        });
        return source.getTask();
    }
}

// Stand-in for the nend SDK's internal task factory (net.nend.android.internal.task.Tasks).
package net.nend.android.internal.task;

import android.graphics.Bitmap;

import net.nend.android.internal.utilities.ImageLoader;

/** Makes tasks. */
public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> just(T value) {
        TaskSource<T> source = new TaskSource<T>();
        source.complete(value);
        return source.getTask();
    }

    public static <T> Task<T> error(Throwable error) {
        TaskSource<T> source = new TaskSource<T>();
        source.complete(error);
        return source.getTask();
    }

    public static <T> TaskSource<T> source() {
        return new TaskSource<T>();
    }

    public static <A, B> Task<Pair<A, B>> zip(Task<A> a, final Task<B> b) {
        return a.then(new Transformer<A, Task<Pair<A, B>>>() {
            @Override
            public Task<Pair<A, B>> apply(final A first) {
                return b.then(new Transformer<B, Task<Pair<A, B>>>() {
                    @Override
                    public Task<Pair<A, B>> apply(B second) {
                        return just(new Pair<A, B>(first, second));
                    }
                });
            }
        });
    }

    /** Downloads an image; the stand-in has no ad server, so the bitmap is null. */
    public static Task<Bitmap> load(ImageLoader.HttpClient client, String path) {
        return just(null);
    }
}

// Stand-in for the nend SDK's internal task completer (net.nend.android.internal.task.TaskSource).
package net.nend.android.internal.task;

/** Completes its task with a value or an error. */
public final class TaskSource<T> {
    private final Task<T> task = new Task<T>();

    public void complete(T value) {
        task.finish(value, null);
    }

    public void complete(Throwable error) {
        task.finish(null, error);
    }

    public Task<T> getTask() {
        return task;
    }
}

// Stand-in for the nend SDK's internal looper executor (net.nend.android.internal.async.LooperExecutor).
package net.nend.android.internal.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on a looper's thread. */
public final class LooperExecutor implements Executor {
    private final Handler handler;

    public LooperExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}

/*
 * Holds a background looper thread for unit naming and posts each naming task to the activity's UI
 * handler. The constructor starts the thread, postNameTask queues a UnitNameDialog for the given
 * unit and info panel, and stopThread quits the thread's looper.
 */
package shop;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import app.core.GlobalState;
import game.fighter.frames.Unit;
import app.game.task.InfoPanel;

public final class UnitNameDialog2 {
    EditText nameInput;
    AlertDialog.Builder builder;
    private HandlerThread workerThread;
    private Handler workerHandler;

    /**
     * Starts a looper thread, which stopThread quits. Name tasks are posted to the UI thread.
     */
    public UnitNameDialog2() {
        this.workerThread = new HandlerThread("UnitNameThread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public final void postNameTask(Unit unit, InfoPanel infoPanel) {
        // The task runs later on the UI thread, not on workerThread, and receives this object, the
        // panel and the unit.
        GlobalState.activity.uiHandler.post(new UnitNameDialog(this, infoPanel, unit));
    }

    public final void stopThread() {
        // Quitting the looper lets the worker thread's loop end; messages still queued on it are
        // dropped.
        workerHandler.getLooper().quit();
    }
}

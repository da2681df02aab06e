// Stand-in for the nend SDK's internal event log (net.nend.android.internal.utilities.EventLogger).
package net.nend.android.internal.utilities;

import android.util.Log;

/** Writes events to the log. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String event, Object data) {
        Log.d("nend", event + ": " + data);
    }
}

// Stand-in for the nend SDK's internal event tracker (net.nend.android.internal.utilities.EventTracker).
package net.nend.android.internal.utilities;

import android.util.Log;

/** Writes tracked events to the log. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, Object data) {
        Log.d("nend", event + ": " + data);
    }
}

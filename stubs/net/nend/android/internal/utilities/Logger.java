// Stand-in for the nend SDK's internal logger (net.nend.android.internal.utilities.Logger).
package net.nend.android.internal.utilities;

import android.util.Log;

/** Log lines. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String message) {
        Log.w("nend", message);
    }
}

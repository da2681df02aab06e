/*
 * Thin wrappers over android.util.Log, whose level follows the method: debug for log and debug,
 * verbose for trace, info, warn and error for logError. Each message passes through
 * String.valueOf, so a null message is logged as the text "null".
 */
package v01.MD.util;

import android.util.Log;

/** Debug logging over android.util.Log; the one-argument forms log under a fixed tag. */
public final class DebugLog {
    private static final String TAG = "MD";

    private DebugLog() {
    }

    /**
     * Uses the fixed TAG; the two-argument forms take their own tag.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

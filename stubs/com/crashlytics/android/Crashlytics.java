// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics).
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Kit;

/** Crash reporting kit: writes what it is handed to the log and keeps it in {@link #messages} and {@link #exceptions}. */
public class Crashlytics extends Kit {
    public static final List<String> messages = new ArrayList<String>();
    public static final List<Throwable> exceptions = new ArrayList<Throwable>();

    public static void log(String msg) {
        synchronized (messages) {
            messages.add(msg);
        }
        Log.i("Crashlytics", msg);
    }

    public static void logException(Throwable throwable) {
        synchronized (exceptions) {
            exceptions.add(throwable);
        }
        Log.w("Crashlytics", "logException", throwable);
    }
}

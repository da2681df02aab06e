// Stand-in for Answers analytics (com.crashlytics.android.answers.Answers).
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Writes the events it is handed to the log and keeps them in {@link #events}. */
public class Answers {
    private static final Answers INSTANCE = new Answers();
    public static final List<AnswersEvent<?>> events = new ArrayList<AnswersEvent<?>>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        record(event);
    }

    public void logLevelStart(LevelStartEvent event) {
        record(event);
    }

    private static void record(AnswersEvent<?> event) {
        synchronized (events) {
            events.add(event);
        }
        Log.i("Answers", String.valueOf(event));
    }
}

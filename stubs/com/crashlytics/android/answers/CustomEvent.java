// Stand-in for Answers' custom event (com.crashlytics.android.answers.CustomEvent).
package com.crashlytics.android.answers;

/** A named custom event. */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    public final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "CustomEvent " + eventName + " " + customAttributes;
    }
}

// Stand-in for Answers' level start event (com.crashlytics.android.answers.LevelStartEvent).
package com.crashlytics.android.answers;

/** A level start event. */
public class LevelStartEvent extends AnswersEvent<LevelStartEvent> {
    public String levelName;

    public LevelStartEvent putLevelName(String name) {
        levelName = name;
        return this;
    }

    @Override
    public String toString() {
        return "LevelStartEvent " + levelName + " " + customAttributes;
    }
}

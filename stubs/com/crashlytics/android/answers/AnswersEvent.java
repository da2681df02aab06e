// Stand-in for Answers' event base (com.crashlytics.android.answers.AnswersEvent).
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics event with custom attributes. */
public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    public final Map<String, Object> customAttributes = new LinkedHashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        customAttributes.put(key, value);
        return (T) this;
    }
}

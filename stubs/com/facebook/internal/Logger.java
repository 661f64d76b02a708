// Stand-in for the Facebook SDK's Logger (log lines are kept in memory).
package com.facebook.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.facebook.LoggingBehavior;

public final class Logger {
    public static final Companion Companion = new Companion();

    /**
     * Every line logged, as "BEHAVIOR tag: message".
     */
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private Logger() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void log(LoggingBehavior behavior, String tag, String message) {
            // Keeps every line, unlike the SDK, which logs only enabled behaviors.
            lines.add(behavior + " " + tag + ": " + message);
        }
    }
}

// Stand-in for the Facebook SDK's Logger under its obfuscated name (log lines are kept in memory).
package com.facebook.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fbcore.LoggingBehavior;

public final class t_2 {
    public static final t_2 e = new t_2();

    /**
     * Every line logged, as "BEHAVIOR tag: message".
     */
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private t_2() {
    }

    public void b(LoggingBehavior behavior, String tag, String message) {
        lines.add(behavior + " " + tag + ": " + message);
    }
}

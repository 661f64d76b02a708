// Stand-in for the Facebook SDK's CrashShieldHandler (throwables are kept in memory, never rethrown).
package com.facebook.internal.instrument.crashshield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CrashShieldHandler {
    /**
     * Every throwable handed in, oldest first.
     */
    public static final List<Throwable> handled = Collections.synchronizedList(new ArrayList<>());

    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    private CrashShieldHandler() {
    }

    /**
     * True once a throwable has been handled for this object (usually a class); its work is then
     * skipped.
     */
    public static boolean isObjectCrashing(Object object) {
        return crashing.contains(object);
    }

    /**
     * Keeps the throwable and marks the object as crashing, so callers stop running its code.
     */
    public static void handleThrowable(Throwable throwable, Object object) {
        if (throwable == null) {
            return;
        }
        handled.add(throwable);
        crashing.add(object);
    }
}

// Stand-in for the Facebook SDK's CrashHandler (crashes are kept in memory, then passed on).
package com.facebook.internal.instrument.crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Companion Companion = new Companion();
    public static final String TAG = CrashHandler.class.getCanonicalName();

    /**
     * The installed handler, if any.
     */
    public static CrashHandler instance;

    /**
     * Every uncaught throwable seen, oldest first.
     */
    public static final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    private final Thread.UncaughtExceptionHandler previousHandler;

    /**
     * The second argument is unused (a marker of the library's generated constructor).
     */
    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Object unused) {
        this.previousHandler = previousHandler;
    }

    /**
     * Keeps the crash, then lets the handler that was installed before deal with it.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Keeps every throwable; the SDK saves a report file only for its own crashes.
        crashes.add(throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Crashes are only kept in memory here and there is no server, so nothing is sent.
         */
        public void sendReports() {
        }
    }
}

// Stand-in for the Facebook SDK's Utility (no data processing options are ever set here).
package com.facebook.internal;

import android.os.Looper;

import sdk.TabPageChangeListener;

public final class Utility {
    private Utility() {
    }

    /**
     * Processing is restricted only by data processing options the app sets; it sets none.
     */
    public static boolean isDataProcessingRestricted() {
        // Always false; the SDK reads the saved data processing options.
        return false;
    }

    /**
     * Runs the work off the main thread: on the SDK executor when called from the main thread,
     * otherwise right here.
     */
    public static void runOnNonUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TabPageChangeListener.getExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }
}

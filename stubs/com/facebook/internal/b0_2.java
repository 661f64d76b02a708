// Stand-in for the Facebook SDK's Utility under its obfuscated name.
package com.facebook.internal;

import android.os.Looper;

import sdk.TabPageChangeListener;

public final class b0_2 {
    private b0_2() {
    }

    /**
     * Same answer as Utility.isDataProcessingRestricted().
     */
    public static boolean B() {
        return Utility.isDataProcessingRestricted();
    }

    /**
     * Runs the work off the main thread: on the SDK executor when called from the main thread,
     * otherwise right here.
     */
    public static void L(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TabPageChangeListener.getExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }
}

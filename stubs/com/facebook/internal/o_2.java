// Stand-in for the Facebook SDK's FetchedAppSettingsManager under its obfuscated name (no settings server here).
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class o_2 {
    public static final o_2 a = new o_2();

    /**
     * Callbacks waiting for the app settings.
     */
    public static final ConcurrentLinkedQueue<Object> e = new ConcurrentLinkedQueue<>();

    private o_2() {
    }

    /**
     * Loading would fetch the settings from the server; there is none here, so the waiting
     * callbacks stay queued.
     */
    public static void c() {
    }
}

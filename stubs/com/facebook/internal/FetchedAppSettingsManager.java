// Stand-in for the Facebook SDK's FetchedAppSettingsManager under its obfuscated name (no settings server here).
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class FetchedAppSettingsManager {
    public static final FetchedAppSettingsManager INSTANCE = new FetchedAppSettingsManager();

    /**
     * Callbacks waiting for the app settings.
     */
    public static final ConcurrentLinkedQueue<Object> fetchedAppSettingsCallbacks = new ConcurrentLinkedQueue<>();

    private FetchedAppSettingsManager() {
    }

    /**
     * Loading would fetch the settings from the server; there is none here, so the waiting
     * callbacks stay queued.
     */
    public static void loadAppSettingsAsync() {
    }
}

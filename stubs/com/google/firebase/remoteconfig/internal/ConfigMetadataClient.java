// Stand-in for Firebase Remote Config's metadata client (settings and fetch status in shared preferences).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/**
 * Keys used: "minimum_fetch_interval_in_seconds", "last_fetch_status",
 * "last_fetch_time_in_millis". Lock on frcInfoLock around writes.
 */
public final class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}

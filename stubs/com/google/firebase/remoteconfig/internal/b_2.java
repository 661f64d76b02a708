// Stand-in for Firebase Remote Config's metadata client (settings and fetch status in shared preferences).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/**
 * Keys used: "minimum_fetch_interval_in_seconds", "last_fetch_status",
 * "last_fetch_time_in_millis". Lock on b around writes.
 */
public final class b_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public b_2(SharedPreferences a) {
        this.a = a;
    }
}

// Stand-in for Firebase Messaging's notification parameters (reads the notification block of a delivered message).
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * The notification part of a message's extras. Its keys start with "gcm.n." (or the older
 * "gcm.notification."), e.g. "gcm.n.title" and "gcm.n.body".
 */
public final class NotificationParams {
    private final Bundle extras;

    public NotificationParams(Bundle extras) {
        this.extras = new Bundle(extras);
    }

    /** True when the extras carry a notification block: the "e" flag set to "1", a title or a body. */
    public static boolean isNotification(Bundle extras) {
        if (extras == null) {
            return false;
        }
        return "1".equals(value(extras, "e")) || value(extras, "title") != null || value(extras, "body") != null;
    }

    /** The notification value for a short key such as "title", or null. */
    String get(String key) {
        return value(extras, key);
    }

    private static String value(Bundle extras, String key) {
        String value = extras.getString("gcm.n." + key);
        return value != null ? value : extras.getString("gcm.notification." + key);
    }
}

// Stand-in for Firebase Messaging's RemoteMessage (a message built from a delivered intent's extras).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    /** The delivered extras. */
    public final Bundle bundle;
    /** The data map; the receiver builds it from bundle on first use. */
    public Map<String, String> data;
    /** The notification; the receiver builds it from bundle on first use. */
    public Notification notification;

    public RemoteMessage(Bundle extras) {
        this.bundle = extras;
    }

    /** A message's notification: its title and body (either may be null). */
    public static final class Notification {
        public final String title;
        public final String body;

        /** The second argument carries nothing here. */
        public Notification(NotificationParams params, Object unused) {
            this.title = params.get("title");
            this.body = params.get("body");
        }
    }
}

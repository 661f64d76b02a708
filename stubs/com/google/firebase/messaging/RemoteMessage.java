// Stand-in for Firebase Messaging's RemoteMessage (a message built from a delivered intent's extras).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    /** The delivered extras. */
    public final Bundle a;
    /** The data map; the receiver builds it from a on first use. */
    public Map<String, String> b;
    /** The notification; the receiver builds it from a on first use. */
    public Notification c;

    public RemoteMessage(Bundle extras) {
        this.a = extras;
    }

    /** A message's notification: a is the title, b the body (either may be null). */
    public static final class Notification {
        public final String a;
        public final String b;

        /** The second argument carries nothing here. */
        public Notification(NotificationParams params, Object unused) {
            this.a = params.get("title");
            this.b = params.get("body");
        }
    }
}

// Stand-in for the Facebook SDK's AppEventsLoggerImpl under its obfuscated name (events are kept in memory, nothing is sent).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventsLoggerImpl {
    /**
     * Every event logged by any logger, oldest first.
     */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * The application id and access token are only used for sending, which never happens here.
     */
    public AppEventsLoggerImpl(Context context, String applicationId, Object accessToken) {
    }

    /**
     * Logs an event; the parameters are copied so later changes to the bundle do not alter it.
     */
    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Event(eventName, parameters == null ? null : new Bundle(parameters)));
    }

    public static final class Event {
        public final String name;
        public final Bundle parameters;

        Event(String name, Bundle parameters) {
            this.name = name;
            this.parameters = parameters;
        }
    }
}

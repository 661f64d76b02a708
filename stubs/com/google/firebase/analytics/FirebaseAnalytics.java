// Stand-in for Firebase Analytics (no analytics service here; events are kept in memory).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event recorder the code logs through. */
    public final EventLog a = new EventLog();

    private FirebaseAnalytics() {
    }

    /** One instance per process; the context is not needed to keep events in memory. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps every logged event, in order. */
    public static final class EventLog {
        public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

        /** Logs an event; the parameters are copied so later changes by the caller do not show. */
        public void zzy(String name, Bundle params) {
            events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}

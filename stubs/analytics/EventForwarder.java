// Stand-in for Firebase Crashlytics' deferred analytics proxy (no crash reporting here).
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import events.EventReceiver;

/**
 * Passes analytics events on to the receiver set here. Until one is set, the events are kept in
 * memory.
 */
public final class EventForwarder {
    private final List<Object[]> keptEvents = new ArrayList<>();

    public volatile EventReceiver listener = this::keep;

    private void keep(String name, Bundle params) {
        synchronized (keptEvents) {
            keptEvents.add(new Object[] {name, params});
        }
    }
}

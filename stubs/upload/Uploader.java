// Stand-in for Firebase datatransport's Uploader (no uploads here).
package upload;

import eventstore.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    /** Counts dropped events; the real store keeps these in the same place as the events. */
    public final EventStore healthMetrics;

    public Uploader(EventStore eventStore, EventStore healthMetrics) {
        this.eventStore = eventStore;
        this.healthMetrics = healthMetrics;
    }
}

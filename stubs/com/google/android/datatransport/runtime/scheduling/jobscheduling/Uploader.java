// Stand-in for Firebase datatransport's Uploader (no uploads here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    /** Counts dropped events; the real store keeps these in the same place as the events. */
    public final EventStore healthMetrics;

    public Uploader(EventStore eventStore, EventStore healthMetrics) {
        this.eventStore = eventStore;
        this.healthMetrics = healthMetrics;
    }
}

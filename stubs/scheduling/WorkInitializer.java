// Stand-in for Firebase datatransport's WorkInitializer (no uploads here).
package scheduling;

import eventstore.EventStore;

public final class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}

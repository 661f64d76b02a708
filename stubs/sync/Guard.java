// Stand-in for Firebase datatransport's SynchronizationGuard, under the second name the code uses (no event store here).
package sync;

public interface Guard {
    /** Work that must run while the store's lock is held. */
    interface CriticalSection {
        Object execute();
    }
}

// Stand-in for Firebase datatransport's SynchronizationGuard (no event store here).
package sync;

/**
 * Unlike datatransport's guard, this declares no runCriticalSection method.
 */
public interface SyncGuard {
    /** Work that must run while the store's lock is held. */
    interface CriticalSection {
        Object execute();
    }
}

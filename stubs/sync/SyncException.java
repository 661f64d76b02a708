// Stand-in for Firebase datatransport's SynchronizationException, under the second name the code uses (no event store here).
package sync;

public final class SyncException extends SynchronizationException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for Firebase datatransport's SynchronizationException (no event store here).
package sync;

/** Thrown when the event store's lock or database cannot be had in time. */
public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}

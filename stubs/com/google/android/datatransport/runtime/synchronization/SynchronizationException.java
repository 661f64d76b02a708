// Stand-in for Firebase datatransport's SynchronizationException (no event store here).
package com.google.android.datatransport.runtime.synchronization;

/** Thrown when the event store's lock or database cannot be had in time. */
public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}

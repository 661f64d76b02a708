// Stand-in for Firebase datatransport's SynchronizationException, under the second name the code uses (no event store here).
package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class SyncException extends SynchronizationException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for Firebase Messaging's token request deduplicator (keeps the requests still pending).
package messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/** Pending token requests by key; lock on this object when touching the map. */
public final class TokenRequestDeduplicator {
    public final Map<String, Task<String>> pendingRequests = new HashMap<>();
}

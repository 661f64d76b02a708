// Stand-in for Firebase Messaging's broadcast processor (delivers an intent by starting the messaging service).
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class BroadcastProcessor {
    /** Guards delivery. */
    public static final Object lock = new Object();

    private BroadcastProcessor() {
    }

    /**
     * Starts the service the intent names. The result code is -1 when it started, 404 when no
     * service matched, 402 when the system does not allow the start now.
     */
    public static Task<Integer> bindToService(Context context, Intent intent) {
        synchronized (lock) {
            try {
                ComponentName started = context.startService(intent);
                return Tasks.forResult(started != null ? -1 : 404);
            } catch (IllegalStateException e) {
                return Tasks.forResult(402);
            }
        }
    }
}

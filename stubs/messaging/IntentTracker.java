// Stand-in for Firebase Messaging's wake-lock holder (no wake lock is taken for delivered intents here).
package messaging;

import android.content.Intent;

public final class IntentTracker {
    private IntentTracker() {
    }

    /** Ends the tracking of a delivered intent; no wake lock is held for it here, so nothing is released. */
    public static void finish(Intent intent) {
    }
}

// Stand-in for Play Core 1.x's session update from a service bundle.
package oblanex;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Records the bundle under its "session_id"; true when the bundle names a session. */
public final class SessionBundleTask implements Callable<Boolean> {
    private final TaskExecutor executor;
    private final Bundle bundle;
    /** 0: a state update, 1: before extraction. */
    public final int mode;

    public SessionBundleTask(TaskExecutor executor, Bundle bundle, int mode) {
        this.executor = executor;
        this.bundle = bundle;
        this.mode = mode;
    }

    @Override
    public Boolean call() {
        int sessionId = bundle.getInt("session_id", 0);
        if (sessionId == 0) {
            return false;
        }
        executor.sessions.put(sessionId, bundle);
        return true;
    }
}

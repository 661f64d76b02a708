// Stand-in for Play Core 1.x's cleanup of a failed asset-pack session.
package oblanex;

import java.util.concurrent.Callable;

/** Forgets the session. */
public final class SessionCleanupTask implements Callable<Void> {
    private final TaskExecutor executor;
    private final int sessionId;
    public final int step;

    public SessionCleanupTask(TaskExecutor executor, int sessionId, int step) {
        this.executor = executor;
        this.sessionId = sessionId;
        this.step = step;
    }

    @Override
    public Void call() {
        executor.sessions.remove(sessionId);
        return null;
    }
}

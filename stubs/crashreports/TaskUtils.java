// Stand-in for Firebase Crashlytics' task helper holder (no crash reporting here).
package crashreports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    /** Runs task continuations on one background thread that does not keep the process alive. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "report-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private TaskUtils() {
    }
}

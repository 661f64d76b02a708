// Stand-in for the Facebook SDK's ANRDetector, under an invented name.
package monitoring;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class MonitorDetector {
    public static final MonitorDetector INSTANCE = new MonitorDetector();

    /**
     * Runs the checks on one daemon thread, so it never keeps the process alive.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "anr-check");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * How many checks have run.
     */
    public static final AtomicLong checks = new AtomicLong();

    /**
     * One check. It only counts itself: an ANR report would go to the report directory, which does
     * not exist while the SDK is not initialised.
     */
    public static final Runnable checkTask = checks::incrementAndGet;

    private MonitorDetector() {
    }
}

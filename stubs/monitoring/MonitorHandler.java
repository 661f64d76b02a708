// Stand-in for the Facebook SDK's ANRHandler, under an invented name.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MonitorHandler {
    public static final MonitorHandler INSTANCE = new MonitorHandler();

    public static final AtomicBoolean started = new AtomicBoolean(false);

    private MonitorHandler() {
    }

    /**
     * Stored reports live in the report directory, which does not exist while the SDK is not
     * initialised, so there are none to process.
     */
    public static void processStoredReports() {
    }
}

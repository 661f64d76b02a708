// Stand-in for the Facebook SDK's FacebookSdk, under an invented name (the SDK is never initialised here).
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TabPageChangeListener {
    public static final TabPageChangeListener INSTANCE = new TabPageChangeListener();

    public static boolean trackingEnabled;
    public static boolean monitoringEnabled;

    /**
     * Background work runs on daemon threads, so it never keeps the process alive.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "sdk-background");
        thread.setDaemon(true);
        return thread;
    });

    private TabPageChangeListener() {
    }

    /**
     * Nothing initialises the SDK in this app.
     */
    public static boolean isInitialized() {
        return false;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}

// Stand-in for a Facebook SDK feature manager started when its feature is on, under an invented name.
package switches;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchManager {
    public static final SwitchManager INSTANCE = new SwitchManager();

    public static final AtomicBoolean enabledFlag = new AtomicBoolean(false);

    private SwitchManager() {
    }

    /**
     * What it would manage comes from the app settings server, which does not exist here, so
     * there is nothing to start.
     */
    public static void start() {
    }
}

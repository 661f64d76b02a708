// Stand-in for a Facebook SDK feature manager started when its feature is on, under an invented name.
package toggles;

public final class ToggleManager {
    public static final ToggleManager INSTANCE = new ToggleManager();

    public static boolean enabled;

    private ToggleManager() {
    }

    /**
     * What it would manage comes from the app settings server, which does not exist here, so
     * there is nothing to start.
     */
    public void start() {
    }
}

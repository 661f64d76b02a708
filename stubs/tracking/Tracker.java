// Stand-in for a Facebook SDK feature manager initialised when its feature is on, under an invented name.
package tracking;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    public static boolean enabled;

    private Tracker() {
    }

    /**
     * What it would track is configured by the app settings server, which does not exist here, so
     * there is nothing to set up.
     */
    public void initialize() {
    }
}

// Stand-in for a Firebase Messaging class whose only use here is being loaded (no messaging service here).
package metrics;

public final class MetricsState {
    /** Read only to make sure the class is loaded. */
    public static final MetricsState INSTANCE = new MetricsState();

    private MetricsState() {
    }
}

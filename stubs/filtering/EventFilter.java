// Stand-in for a Facebook SDK event filter manager, under an invented name (only its instance and class are used).
package filtering;

public final class EventFilter {
    public static final EventFilter INSTANCE = new EventFilter();

    private EventFilter() {
    }
}

// Stand-in for the Facebook SDK's MetadataIndexer, under an invented name (only its instance and class are used).
package processing;

public final class EventProcessor {
    public static final EventProcessor INSTANCE = new EventProcessor();

    private EventProcessor() {
    }
}

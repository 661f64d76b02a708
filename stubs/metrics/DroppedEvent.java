// Stand-in for Firebase datatransport's dropped-event record (no event transport here).
package metrics;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    /** Why events were dropped. The misspelling is the name the code uses. */
    public enum Reason {
        INVALID_PAYLOD
    }
}

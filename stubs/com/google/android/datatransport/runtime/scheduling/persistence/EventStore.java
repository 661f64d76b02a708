// Stand-in for Firebase datatransport's SQLite event store (no event transport here; the store lives in memory).
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metrics.DroppedEvent;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.Encoding;
import transport.StoreFormat;

/**
 * Keeps what it is told in memory: recorded events, the contexts that have events waiting, and
 * how many events each source dropped for each reason. Nothing is ever sent anywhere.
 */
public class EventStore {
    /** The format events are stored in. */
    public static final StoreFormat FORMAT = new StoreFormat("proto");
    public static final Encoding DEFAULT_ENCODING = FORMAT;

    private final List<Object> recordedEvents = new ArrayList<>();
    private final List<TransportContext> activeContexts = new ArrayList<>();
    private final Map<String, Long> droppedCounts = new HashMap<>();

    /** A step that reads a query result or a database. */
    public interface Function {
        Object apply(Object input);
    }

    /** Runs the function on the cursor and closes the cursor afterwards, also when it throws. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public synchronized void recordEvents(Iterable events) {
        for (Object event : events) {
            recordedEvents.add(event);
        }
    }

    /** The contexts that have events waiting; nothing is sent here, so none ever becomes one. */
    public synchronized Iterable<TransportContext> loadActiveContexts() {
        return new ArrayList<>(activeContexts);
    }

    public synchronized void recordDroppedEvent(long count, DroppedEvent.Reason reason, String source) {
        String key = source + "/" + reason;
        Long previous = droppedCounts.get(key);
        droppedCounts.put(key, (previous == null ? 0L : previous) + count);
    }
}

// Stand-in for Firebase datatransport's TransportScheduleCallback (no event transport here).
package transport;

public interface ScheduleCallback {
    /** Called once an event has been handed over; the error is null when that worked. */
    void onScheduled(Exception error);
}

// Stand-in for the Facebook SDK's error-report ordering (a Comparator lambda), under an invented name.
package errorreport;

import java.util.Comparator;

public final class ErrorReportComparator implements Comparator<ErrorReport> {
    public static final ErrorReportComparator INSTANCE = new ErrorReportComparator();

    private ErrorReportComparator() {
    }

    /**
     * Oldest first; reports without a timestamp come last.
     */
    @Override
    public int compare(ErrorReport first, ErrorReport second) {
        if (first.timestamp == null) {
            return second.timestamp == null ? 0 : 1;
        }
        if (second.timestamp == null) {
            return -1;
        }
        return first.timestamp.compareTo(second.timestamp);
    }
}

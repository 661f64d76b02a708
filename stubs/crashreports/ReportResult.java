// Stand-in for Firebase Crashlytics' report-with-session-id (no crash reporting here).
package crashreports;

import java.io.File;

/** A report that was sent, with the session it belongs to and the file it was read from. */
public interface ReportResult {
    String getSessionId();

    File getReportFile();
}

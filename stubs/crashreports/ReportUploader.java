// Stand-in for Firebase Crashlytics' session reporting coordinator (no crash reporting here).
package crashreports;

/** The object a report-sent callback belongs to; nothing here sends reports. */
public final class ReportUploader {
}

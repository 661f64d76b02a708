// Stand-in for Firebase Crashlytics' CrashlyticsReport (no crash reporting here).
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Report {
    /** The character set report text is written in. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}

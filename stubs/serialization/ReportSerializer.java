// Stand-in for Firebase Crashlytics' report sender's JSON transform holder (no crash reports are sent here).
package serialization;

import com.google.firebase.encoders.DataEncoder;
import reportjson.ReportJsonTransform;

public final class ReportSerializer {
    /** Writes a report as JSON text. */
    public static final DataEncoder JSON_TRANSFORM = ReportJsonTransform.ENCODER;

    private ReportSerializer() {
    }
}

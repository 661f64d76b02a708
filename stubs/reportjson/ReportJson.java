// Stand-in for Firebase Crashlytics' report JSON transform, under the second name the code uses (no crash reporting here).
package reportjson;

import android.util.JsonReader;

import java.io.IOException;

import reportencoding.DataEncoder;

/** Same reading and writing as ReportJsonTransform. */
public final class ReportJson {
    public static final DataEncoder ENCODER = value -> ReportJsonTransform.ENCODER.encode(value);

    private ReportJson() {
    }

    /** Reads one element of a report array. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    /** Reads a JSON object into a map. */
    public static Object readRecord(JsonReader reader) throws IOException {
        return ReportJsonTransform.parseObject(reader);
    }

    /** Reads any JSON value. */
    public static Object readItem(JsonReader reader) throws IOException {
        return ReportJsonTransform.parseValue(reader);
    }
}

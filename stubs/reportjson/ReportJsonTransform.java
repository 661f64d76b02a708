// Stand-in for Firebase Crashlytics' report JSON transform (no crash reporting here).
package reportjson;

import android.util.JsonReader;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.encoders.DataEncoder;
import report.ReportList;

/**
 * Reads report JSON into plain values: objects become maps (keys in file order), arrays lists,
 * numbers Long or Double, and strings, booleans and null stay as they are. Writes values back as
 * JSON text.
 */
public final class ReportJsonTransform {
    /** Writes maps, collections, arrays, strings, numbers and booleans as JSON; other values as their text. */
    public static final DataEncoder ENCODER = ReportJsonTransform::toJson;

    private ReportJsonTransform() {
    }

    /** Reads one element of a report array. */
    public interface ObjectParser {
        Object b(JsonReader reader) throws IOException;
    }

    /** Reads a JSON object into a map. */
    public static Object parseObject(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    /** Reads a JSON object into a map. */
    public static Object parseEntry(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    /** Reads any JSON value. */
    public static Object parseValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY: {
                List<Object> values = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    values.add(parseValue(reader));
                }
                reader.endArray();
                return values;
            }
            case NUMBER: {
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    /** Reads a JSON array, each element with the given parser. */
    public static ReportList parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.b(reader));
        }
        reader.endArray();
        return new ReportList(items);
    }

    /**
     * Objects become maps here; the library reads each into its typed report value.
     */
    private static Map<String, Object> readObject(JsonReader reader) throws IOException {
        Map<String, Object> fields = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            fields.put(name, parseValue(reader));
        }
        reader.endObject();
        return fields;
    }

    private static String toJson(Object value) {
        Object json = JSONObject.wrap(value);
        if (json == null) {
            json = String.valueOf(value);
        }
        if (json instanceof String || json instanceof Character) {
            return JSONObject.quote(json.toString());
        }
        return json.toString();
    }
}

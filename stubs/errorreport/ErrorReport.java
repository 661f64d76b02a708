// Stand-in for the Facebook SDK's ErrorReportData, under an invented name.
package errorreport;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import instrument.InstrumentFiles;

public class ErrorReport {
    /**
     * The report's file name, "error_log_" + timestamp + ".json".
     */
    public final String fileName;
    public final String message;
    /**
     * Seconds since the epoch.
     */
    public final Long timestamp;

    /**
     * Reads a stored report; a file that cannot be read or parsed gives a report with no message
     * and no timestamp.
     */
    public ErrorReport(File file) {
        fileName = file.getName();
        String text = InstrumentFiles.readFile(file);
        String readMessage = null;
        Long readTimestamp = null;
        if (text != null) {
            try {
                JSONObject json = new JSONObject(text);
                readMessage = json.optString("error_message", null);
                readTimestamp = json.has("timestamp") ? json.getLong("timestamp") : null;
            } catch (JSONException e) {
                readMessage = null;
                readTimestamp = null;
            }
        }
        message = readMessage;
        timestamp = readTimestamp;
    }

    /**
     * A new report for the given message, stamped now.
     */
    protected ErrorReport(String message) {
        this.message = message;
        timestamp = System.currentTimeMillis() / 1000;
        fileName = "error_log_" + timestamp + ".json";
    }

    /**
     * The report as stored: a JSON object with "error_message" and "timestamp".
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_message", message);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            // only a non-finite number is refused, and neither value is one
        }
        return json.toString();
    }
}

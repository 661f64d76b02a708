// Stand-in for the Facebook SDK's InstrumentData, under an invented name.
package instrument;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentReport {
    private final File file;
    private final String text;

    private InstrumentReport(File file, String text) {
        this.file = file;
        this.text = text;
    }

    /**
     * A report is valid when its file holds a JSON object.
     */
    public boolean isValid() {
        // Unlike the SDK, no fields for the report's type are checked.
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Deletes the report's file.
     */
    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }

    public static final class Loader {
        private Loader() {
        }

        public static InstrumentReport load(File file) {
            return new InstrumentReport(file, InstrumentFiles.readFile(file));
        }
    }
}

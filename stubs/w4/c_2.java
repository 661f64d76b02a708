// Stand-in for Gson's JsonWriter under its obfuscated name (real Gson is not used); it writes through the platform's JsonWriter.
package w4;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public final class c_2 {
    private final JsonWriter writer;

    /**
     * Writes top-level values, which need not be an array or object.
     */
    public c_2(Writer out) {
        writer = new JsonWriter(out);
        writer.setLenient(true);
    }

    /**
     * Writes a null.
     */
    public void w() {
        try {
            writer.nullValue();
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes a string.
     */
    public void E(String value) {
        try {
            writer.value(value);
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

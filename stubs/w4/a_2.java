// Stand-in for Gson's JsonReader under its obfuscated name (real Gson is not used); it reads through the platform's JsonReader.
package w4;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class a_2 {
    private final JsonReader reader;

    /**
     * Reads top-level values from the text, which need not be an array or object.
     */
    public a_2(Reader in) {
        reader = new JsonReader(in);
        // Unlike Gson's reader, which is strict by default, this accepts lenient syntax such as
        // unquoted strings.
        reader.setLenient(true);
    }

    /**
     * The kind of the next token, without consuming it.
     */
    public b_2 K() {
        try {
            return b_2.valueOf(reader.peek().name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Consumes a null.
     */
    public void G() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Consumes a string (or a number, as text).
     */
    public String I() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * This reader only reads top-level values, so the last value read is always the root "$".
     */
    public String getPreviousPath() {
        return "$";
    }
}

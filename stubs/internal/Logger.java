// Stand-in for Play Core 1.x's internal logger.
package internal;

import android.util.Log;

import java.util.Locale;

/** Writes printf-style messages to the platform log under the tag "PlayCore". */
public class Logger {
    private static final String TAG = "PlayCore";
    private final String prefix;

    public Logger(String name) {
        prefix = name + ": ";
    }

    public final void debug(String format, Object... args) {
        Log.d(TAG, message(format, args));
    }

    public final void info(String format, Object... args) {
        Log.i(TAG, message(format, args));
    }

    public final void error(String format, Object... args) {
        Log.e(TAG, message(format, args));
    }

    private String message(String format, Object[] args) {
        return prefix + (args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}

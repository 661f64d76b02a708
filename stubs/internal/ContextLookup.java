// Stand-in for Play Core 1.x's lookup of a local-testing folder.
package internal;

import android.content.Context;

import java.io.File;

public final class ContextLookup {
    private ContextLookup() {
    }

    /** The app's "local_testing" folder in its external files, or null when there is none. */
    public static File find(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            return null;
        }
        File folder = new File(base, "local_testing");
        return folder.isDirectory() ? folder : null;
    }
}

package testsupport;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The platform's media scanner as on a device: it answers each scanned path, later, on the main
 * thread, with a uri of that file (the host's own scanner keeps the paths and never answers).
 */
@Implements(MediaScannerConnection.class)
public class AnsweringScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // With no listener, nothing is posted.
            if (callback != null) {
                // Posted rather than called, so the answer arrives after scanFile returns.
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, Uri.fromFile(new File(path))));
            }
        }
    }
}

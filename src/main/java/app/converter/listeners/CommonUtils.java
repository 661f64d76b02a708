/*
 * Static helpers and process-wide state shared by the converter screens. It holds paths,
 * conversion flags and screen size, and offers duration formatting, file-name helpers, the output
 * folder, screen scaling and a progress dialog factory.
 */
package app.converter.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class CommonUtils {
    public static int progressValue = 0;
    public static boolean isConverting = false;
    public static String outputPath = "";

    public static String sourcePath = "";

    public static String folderPath = "";

    /**
     * Must be set before scaleToScreen is used; while it is 0, every scaled value is 0.
     */
    public static int screenWidth = 0;

    public static int screenHeight = 0;

    /** True when the gallery was opened for the video cutter, false for video to audio. */
    public static boolean cutterMode = false;

    /** Shows the resolution spinner on the cut screen. */
    public static boolean resolutionEnabled = false;

    /** The source video picked in the gallery. */
    public static String selectedVideoPath = "";

    /**
     * Formats milliseconds as minutes and seconds: 125000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". Minutes are not wrapped into hours, so 3600000 ms prints "60:00".
     */
    public static String formatDuration(long duration) {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))});
    }

    public static String getFileNameWithoutExtension(String path) {
        // Keeps the text before the first dot of the file name: "song.live.mp3" gives "song"; a
        // name with no dot is returned whole.
        return new File(path).getName().split("\\.")[0];
    }


    public static String getOutputDirectory(Context context) {
        // Builds the public Downloads folder plus the app_name string, with a trailing slash so a
        // file name can be appended directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + context.getResources().getString(R.string.app_name) + "/";
    }


    public static String getFileName(String path) {
        // A null path yields the placeholder "not available" instead of throwing.
        if (path != null) {
            return new File(path).getName();
        }
        return "not available";
    }

    public static String getStringResource(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    public static int scaleToScreen(int value) {
        // Scales a value laid out for a 1080-pixel-wide screen: with screenWidth 720 and value 30,
        // (720 * 30) / 1080 = 20. Integer division drops any remainder.
        return (screenWidth * value) / 1080;
    }


    public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }


}

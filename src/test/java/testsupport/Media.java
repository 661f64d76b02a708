package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Media made with Debian's ffmpeg for the job tests, ffprobe's reading of results, and waiting for the
 * app's background ffmpeg runs while the main looper goes on.
 */
public final class Media {
    private Media() {
    }

    /** A video of the given length from ffmpeg's test sources, with a sine tone unless silent. */
    public static File video(File dir, String name, double seconds, boolean withSound) {
        File out = new File(dir, name);
        // The length is a double joined as text, so 4 gives "testsrc=d=4.0".
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=d=" + seconds + ":s=320x240"));
        if (withSound) {
            // -shortest ends the file with the shorter of the two inputs.
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=d=" + seconds, "-shortest"));
        }
        args.addAll(Arrays.asList("-c:v", "mpeg4", out.getPath()));
        ffmpeg(args.toArray(new String[0]));
        return out;
    }

    /** An MP3 sine tone of the given length. */
    public static File audio(File dir, String name, double seconds) {
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "sine=d=" + seconds, "-codec:a", "libmp3lame", out.getPath());
        return out;
    }

    /** Lets the host's MediaPlayer open the file, with the length ffprobe reads. */
    public static void playable(File file) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) Math.round(seconds(file) * 1000), 0));
    }

    public static void ffmpeg(String... args) {
        // -y overwrites an existing output, and -loglevel error keeps the output to errors only.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(args));
        // run puts the exit code on the first line. Any nonzero code fails with the full command
        // in the message.
        assertEquals("ffmpeg " + command, 0, Integer.parseInt(run(command).split("\n", 2)[0]));
    }

    /** The length of a media file in seconds, as ffprobe reads it. */
    public static double seconds(File file) {
        String out = run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()));
        return Double.parseDouble(out.split("\n")[1].trim());
    }

    /** ffprobe's name of the file's first audio codec, e.g. "mp3". */
    public static String audioCodec(File file) {
        return run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name", "-of", "csv=p=0", file.getPath())).split("\n")[1].trim();
    }

    /** ffprobe's value of one entry of the selected streams ("" if none), e.g. probe(f, "a:0", "stream=sample_rate"). */
    public static String probe(File file, String streams, String entry) {
        String[] lines = run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entry,
                "-of", "default=nw=1:nk=1", file.getPath())).split("\n");
        // When no stream matches, the output is only "0\n". That splits to a single element, so
        // the result is "".
        return lines.length > 1 ? lines[1].trim() : "";
    }

    /**
     * Adds a row for a made file to the host's MediaStore table (as a scan would: name, folder, type,
     * length), copies the file to the path the row names, and tells the host's metadata retriever and
     * MediaPlayer its length (and, when it has sound, that it has audio). Returns that path.
     */
    public static String store(Context context, Uri table, File made, String relativePath, String mimeType) {
        long millis = Math.round(seconds(made) * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, made.getName());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DURATION, millis);
        values.put(MediaStore.MediaColumns.SIZE, made.length());
        // The host's MediaStore picks the file path, so the row's DATA column is read back to find
        // it.
        Uri row = context.getContentResolver().insert(table, values);
        String path;
        try (Cursor cursor = context.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        try {
            // The folder the row names may not exist yet.
            new File(path).getParentFile().mkdirs();
            Files.copy(made.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // Checks for any audio stream. A silent file gets no HAS_AUDIO entry.
        if (!probe(made, "a", "stream=codec_name").isEmpty()) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        return path;
    }

    /**
     * Prepares a VideoView the way the host lets a test: its shadow takes the length the host's
     * MediaPlayer knows for the view's path, and its prepared listener gets that player.
     */
    public static void prepare(VideoView view) {
        MediaPlayer player = new MediaPlayer();
        try {
            // Takes the length that playable or store registered for this path.
            player.setDataSource(shadowOf(view).getVideoPath());
            player.prepare();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(view).setDuration(player.getDuration());
        if (shadowOf(view).getOnPreparedListener() != null) {
            shadowOf(view).getOnPreparedListener().onPrepared(player);
        }
    }

    /** Runs the main looper until the app starts an activity, and returns that intent. */
    public static Intent nextStarted(long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // A one-slot array, because the lambda cannot assign a local variable.
        // getNextStartedActivity also takes the intent off the queue.
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        return started[0];
    }

    /** Runs the main looper until the condition holds (background ffmpeg runs post their results to it). */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // Wall-clock time, because the ffmpeg runs happen on real threads. Each 20 ms sleep gives
        // them time before the looper runs again.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever was posted in the same moment the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Exit code on the first line, then the output. */
    private static String run(List<String> command) {
        try {
            // stderr is merged into the output. The output is read to its end before waitFor, so a
            // full pipe cannot stall the process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                String output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // For example "0\n0.500000\n" for a half-second file.
                return process.waitFor() + "\n" + output;
            }
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

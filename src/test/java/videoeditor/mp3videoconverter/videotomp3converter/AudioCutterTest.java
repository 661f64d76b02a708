/*
 * Drives the audio cutter end to end under Robolectric with real MP3s made by ffmpeg. The path
 * runs from the home tile through the song list to the cutter, where handle drags and key presses
 * move the selection. A save dialog then writes the cut into the AudioCutter output folder before
 * the player opens. The helpers at the bottom add MediaStore rows, open the cutter and wait until
 * its sound is decoded, follow each started activity, and build touch and key events. Every wait
 * goes through Media.idleUntil, because decoding and ffmpeg post their results back to the main
 * looper.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.converter.listeners.CommonUtils;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.NewCutter.WaveformView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicListActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/** Issue 8: cutting an audio file on its waveform, from the home screen's tile to the player. */
@RunWith(RobolectricTestRunner.class)
public class AudioCutterTest {
    /**
     * A fresh folder for each test, holding source songs that need no MediaStore row.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cutsTheMiddleOfASongFromTheHomeTileToThePlayer() {
        // The row is inserted before the file exists, and the MP3 is then written at the exact
        // path the row names. That way the list shows it and the cutter can open it.
        File song = addSongRow("tone.mp3");
        Media.audio(song.getParentFile(), song.getName(), 4);
        // Grants the media, notification and location permissions before the home screen is built,
        // so its checks find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.audiocutter).performClick();

        // follow takes the next started intent, checks its target class and builds that activity
        // with it.
        MusicListActivity list = follow(MusicListActivity.class);
        RecyclerView rows = list.findViewById(R.id.music_list);
        // The list fills in asynchronously. Exactly one row is expected because only tone.mp3 was
        // added.
        Media.idleUntil(() -> rows.getChildCount() == 1, 10000);
        rows.getChildAt(0).performClick();

        AudioCutterActivity cutter = follow(AudioCutterActivity.class);
        // A set soundFile and a positive maxPosition together mean decoding has finished and the
        // waveform has a width.
        Media.idleUntil(() -> cutter.soundFile != null && cutter.maxPosition > 0, 20000);
        WaveformView waveform = cutter.waveformView;
        // the end handle alone goes 2 s left, then the start handle takes the selection 1 s right: about 1-3 s
        drag(cutter.endMarker, -waveform.secondsToPosition(2));
        // The start handle carries the selection along with it. So this 1 s drag also moves the
        // end from 2 s to 3 s, giving about 1–3 s on the 4 s song.
        drag(cutter.startMarker, waveform.secondsToPosition(1));
        // The tolerances absorb pixel rounding. The end has been moved twice, so it gets the wider
        // 0.15 s.
        assertEquals(1, waveform.positionToSeconds(cutter.startPosition), 0.1);
        assertEquals(3, waveform.positionToSeconds(cutter.endPosition), 0.15);

        // Save opens a dialog whose name field comes pre-filled, and the test replaces that name
        // with "middle".
        cutter.findViewById(R.id.save).performClick();
        Dialog dialog = saveDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText("middle");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        // The cutter finishes once the cut is written, so isFinishing marks the end of the ffmpeg
        // run.
        Media.idleUntil(cutter::isFinishing, 20000);

        // The output directory string is joined directly with the subfolder name, so it must
        // already end with a separator.
        File cut = new File(CommonUtils.getOutputDirectory(app) + "AudioCutter/middle.mp3");
        assertTrue(cut.isFile());
        assertEquals("mp3", Media.audioCodec(cut));
        // A selection of 3 s minus 1 s gives 2 s, with 0.2 s of slack for the encoder.
        assertEquals(2, Media.seconds(cut), 0.2);
        // After saving, the player is started, and its filename label shows the output name with
        // its extension.
        MusicPlayerActivity player = follow(MusicPlayerActivity.class);
        assertEquals("middle.mp3", ((TextView) player.findViewById(R.id.filename)).getText().toString());
    }

    @Test
    public void aSelectionFromTheStartIsSavedFromTheStart() {
        // Only the end handle moves, 0.5 s left on a 2 s song, so the saved part runs from 0 to
        // 1.5 s.
        AudioCutterActivity cutter = openCutter(Media.audio(folder.getRoot(), "song.mp3", 2));
        drag(cutter.endMarker, -cutter.waveformView.secondsToPosition(0.5));
        cutter.findViewById(R.id.save).performClick();
        Dialog dialog = saveDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText("opening");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        Media.idleUntil(cutter::isFinishing, 20000);
        assertEquals(1.5, Media.seconds(new File(CommonUtils.getOutputDirectory(app) + "AudioCutter/opening.mp3")), 0.2);
    }

    @Test
    public void saveRefusesAnEmptyOrTakenName() throws Exception {
        File cutterFolder = new File(CommonUtils.getOutputDirectory(app) + "AudioCutter");
        // mkdirs must return true, so the AudioCutter folder must not exist yet when this test
        // starts.
        assertTrue(cutterFolder.mkdirs());
        File taken = new File(cutterFolder, "taken.mp3");
        // An empty file is enough to make the name "taken" unavailable.
        assertTrue(taken.createNewFile());
        AudioCutterActivity cutter = openCutter(Media.audio(folder.getRoot(), "song.mp3", 2));
        cutter.findViewById(R.id.save).performClick();
        Dialog dialog = saveDialog();
        EditText name = dialog.findViewById(R.id.edt_comment);
        // The default name is "Cutter " followed by a date and a time, with dashes in place of
        // colons in the time.
        assertTrue(name.getText().toString().matches("Cutter \\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d"));

        name.setText("");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        // An empty name is rejected with a toast, and the dialog stays open for another try.
        assertEquals("Please Enter File Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("taken");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("File Name is Already Exists", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The taken name is refused without writing anything. The folder still holds only the
        // original empty file, and the cutter does not finish.
        assertTrue(taken.exists());
        assertEquals(1, cutterFolder.list().length);
        assertFalse(cutter.isFinishing());
    }

    @Test
    public void markersStayWithinTheWaveformAndInOrder() {
        AudioCutterActivity cutter = openCutter(Media.audio(folder.getRoot(), "song.mp3", 2));
        int max = cutter.maxPosition;
        // maxPosition equals the waveform's width in pixels, and the selection starts out as the
        // whole song, from 0 to max.
        assertEquals(cutter.waveformView.getWidth(), max);
        assertEquals(0, cutter.startPosition);
        assertEquals(max, cutter.endPosition);

        // keys at the ends: start cannot go below 0, end not past the end
        key(cutter.startMarker, KeyEvent.KEYCODE_DPAD_LEFT);
        key(cutter.endMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Keys pressed at the limits leave both positions unchanged.
        assertEquals(0, cutter.startPosition);
        assertEquals(max, cutter.endPosition);

        // the end handle dragged before the start stops on it
        drag(cutter.startMarker, max / 4);
        assertEquals(max / 4, cutter.startPosition);
        assertEquals(max, cutter.endPosition);
        // On its own, this drag would put the end at max/4 − max. It is clamped at the start,
        // which stays at max/4.
        drag(cutter.endMarker, -max);
        assertEquals(max / 4, cutter.endPosition);
        assertEquals(max / 4, cutter.startPosition);

        // the start handle takes the selection along, and both stop at the ends
        drag(cutter.endMarker, max / 4);
        // The end drag just before this one sets the end to max/2. The start then drags 2·max to
        // the right, carrying the end along, and both clamp at max.
        drag(cutter.startMarker, 2 * max);
        assertEquals(max, cutter.startPosition);
        assertEquals(max, cutter.endPosition);
        // Dragging left carries the end as well, and both stop at 0.
        drag(cutter.startMarker, -2 * max);
        assertEquals(0, cutter.startPosition);
        assertEquals(0, cutter.endPosition);

        // keys on the start handle keep the selection's length until the end reaches the last position
        drag(cutter.endMarker, max - 2);
        // After the end drag the selection runs from 0 to max−2. One right key moves both handles
        // by 1, giving start 1 and end max−1.
        key(cutter.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, cutter.startPosition);
        assertEquals(max - 1, cutter.endPosition);
        // On the first of these two keys the end reaches max and stops. The start keeps moving to
        // 3, so the selection shrinks once the end is at its limit.
        key(cutter.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(cutter.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, cutter.startPosition);
        assertEquals(max, cutter.endPosition);
        // The end label shows the end position as mm:ss.t, and the end of the 2 s song reads
        // 00:02.0.
        assertEquals("00:02.0", ((TextView) cutter.findViewById(R.id.endtext)).getText().toString());
    }

    @Test
    public void aTapOnAFilteredListOpensTheTappedSong() {
        // Three rows with no audio written, since this test checks only the list and the path
        // extra.
        addSongRow("alpha.mp3");
        File beta = addSongRow("beta.mp3");
        File gamma = addSongRow("gamma.mp3");
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.music_list);
        // songAdapter is set once loading completes, and the unfiltered list then holds all three
        // rows.
        Media.idleUntil(() -> list.songAdapter != null, 10000);
        assertEquals(3, list.songAdapter.getItemCount());

        // The upper-case query "GAM" still matches gamma.mp3, so the filter ignores case.
        list.searchInput.setText("GAM");
        Media.idleUntil(() -> rows.getChildCount() == 1, 5000);
        assertEquals(gamma.getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        rows.getChildAt(0).performClick();
        // The filename extra must be the path of the tapped row in the filtered list. If the code
        // used the full list, row 0 would be alpha.
        assertEquals(gamma.getPath(), nextStarted(AudioCutterActivity.class).getStringExtra("filename"));

        list.searchInput.setText("");
        // Clearing the filter restores all three items without any idling.
        assertEquals(3, list.songAdapter.getItemCount());
        // Of the three names, "et" occurs only in beta.mp3.
        list.searchInput.setText("et");
        Media.idleUntil(() -> rows.getChildCount() == 1, 5000);
        rows.getChildAt(0).performClick();
        assertEquals(beta.getPath(), nextStarted(AudioCutterActivity.class).getStringExtra("filename"));
    }

    @Test
    public void waveformConvertsBetweenPositionsSecondsAndFrames() {
        // 1 s of silence, then 1 s of tone, at 22050 Hz
        File song = new File(folder.getRoot(), "half.mp3");
        // A silent second followed by a tone, joined into one mono MP3 at 22050 Hz, so the gains
        // of the two halves can be told apart.
        Media.ffmpeg("-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono:d=1", "-f", "lavfi", "-i", "sine=r=22050:d=1",
                "-filter_complex", "[0:a][1:a]concat=n=2:v=0:a=1", "-codec:a", "libmp3lame", song.getPath());
        AudioCutterActivity cutter = openCutter(song);
        WaveformView waveform = cutter.waveformView;
        int frames = cutter.soundFile.getNumFrames();
        assertEquals(22050, cutter.soundFile.getSampleRate());
        // The sound file counts 1152 samples per frame, so 2 s at 22050 Hz gives 2 × 22050 / 1152
        // ≈ 38.3 frames. A delta of 2 allows for encoder padding.
        assertEquals(2.0 * 22050 / 1152, frames, 2);
        double duration = waveform.getDurationSeconds();
        // The duration is derived from the frame count rather than from ffprobe. For example, 38
        // frames give 38 × 1152 / 22050 ≈ 1.985 s.
        assertEquals((double) frames * 1152 / 22050, duration, 1e-9);

        // Position max maps to the whole duration and position 0 to zero seconds, and
        // secondsToPosition maps the duration exactly back to max.
        assertEquals(duration, waveform.positionToSeconds(cutter.maxPosition), 1e-9);
        assertEquals(0, waveform.positionToSeconds(0), 1e-9);
        assertEquals(cutter.maxPosition, waveform.secondsToPosition(duration));
        // One second equals max/duration pixels, rounded to the nearest whole pixel.
        assertEquals(Math.round(cutter.maxPosition / duration), waveform.secondsToPosition(1));
        double pixel = duration / cutter.maxPosition;
        // A round trip through pixels may be off by up to one pixel's worth of seconds.
        assertEquals(1.5, waveform.positionToSeconds(waveform.secondsToPosition(1.5)), pixel);
        // One second is 22050 / 1152 ≈ 19.14 frames, which comes out as 19.
        assertEquals(19, waveform.secondsToFrames(1));
        assertEquals(frames, waveform.secondsToFrames(duration));

        // the frames of the silent second are quiet, those of the tone loud
        int[] gains = cutter.soundFile.getFrameGains();
        // There is exactly one gain per frame.
        assertEquals(frames, gains.length);
        // Frame 5 lies in the silent first second and frame frames−5 lies in the tone. The bounds
        // 100 and 1000 are this test's own thresholds for quiet and loud.
        assertTrue(gains[5] < 100);
        assertTrue(gains[frames - 5] > 1000);
        // The frame at 1.5 s falls inside the tone, so its gain is nonzero.
        assertNotEquals(0, gains[waveform.secondsToFrames(1.5)]);
    }

    /** A MediaStore row for a new song, as an app saving it would add; returns the file the row names. */
    private File addSongRow(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The provider derives the DATA path from the display name and relative path, and reading
        // that path back gives the file to write.
        Uri row = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            File file = new File(cursor.getString(0));
            // Only the parent folder is created here. The file itself is left for the caller to
            // write.
            assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
            return file;
        }
    }

    /**
     * Opens the cutter directly with the "filename" extra, skipping the home and list screens, and
     * returns once decoding is done.
     */
    private AudioCutterActivity openCutter(File song) {
        Intent intent = new Intent(app, AudioCutterActivity.class).putExtra("filename", song.getPath());
        AudioCutterActivity cutter = Robolectric.buildActivity(AudioCutterActivity.class, intent).setup().get();
        Media.idleUntil(() -> cutter.soundFile != null && cutter.maxPosition > 0, 20000);
        return cutter;
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        // peek leaves the intent queued while waiting. getNextStartedActivity then removes it, so
        // the next call sees the following start.
        Media.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T follow(Class<T> type) {
        // Building the activity with the exact intent the app started gives it that intent's
        // extras.
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    private static Dialog saveDialog() {
        // Also requiring the name field means an earlier, unrelated dialog is never returned as
        // the save dialog.
        Media.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment) != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the handle by this many pixels. */
    private static void drag(View marker, int pixels) {
        // The move and up events land at x 500 + pixels, so the handle is dragged by the given
        // signed amount from a down at x 500.
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 500 + pixels, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 500 + pixels, 10, 0));
    }

    private static void key(View marker, int keyCode) {
        // Focuses the handle first, since a key press on a device reaches the focused view.
        marker.requestFocus();
        marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

}

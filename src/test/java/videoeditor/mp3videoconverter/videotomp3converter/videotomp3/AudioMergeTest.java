/*
 * Robolectric tests that drive the audio merge flow through real activities: the home tile opens
 * the song picker, the picker hands its picks to the merge screen, and a finished merge opens the
 * music player. Songs are made with ffmpeg and stored in the media store before any screen is
 * built. Each next screen is built from the intent the previous one started, so the steps must run
 * in that order. The merged file is then decoded again, and the loudness of stretches of its sound
 * shows which part came first. Other cases cover the two-song minimum, toggling picks under a
 * search filter, and a merge that fails.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.MediaItem;
import testsupport.Media;

/** Issue 9: merging audio files in a chosen order, from the home tile to the player. */
@RunWith(RobolectricTestRunner.class)
public class AudioMergeTest {

    @Test
    public void mergesTwoSongsInTheDraggedOrderAndOpensThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted first so the home tile opens the picker at once instead of
        // starting the permission prompt.
        grant(app);
        File dir = Files.createTempDirectory("songs").toFile();
        // song2 is silent, so the order of the parts can be told in the result
        File silent = new File(dir, "song2.mp3");
        Media.ffmpeg("-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono", "-t", "2", "-codec:a", "libmp3lame", silent.getPath());
        // song1, the one-second tone, is stored last, yet the picker is expected to show it at the
        // top of its list.
        for (File made : new File[]{Media.audio(dir, "song3.mp3", 3), silent, Media.audio(dir, "song1.mp3", 1)}) {
            Media.store(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, made, "Music/", "audio/mpeg");
        }

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.audiomerger).performClick();
        MusicListActivity2 picker = Robolectric.buildActivity(MusicListActivity2.class, Media.nextStarted(3000)).setup().get();
        // songAdapter stays null until the song list is loaded, so the row count is read only
        // after it is set.
        Media.idleUntil(() -> picker.songAdapter != null, 5000);
        assertEquals(3, picker.songAdapter.getItemCount());
        RecyclerView songs = picker.findViewById(R.id.list);
        assertTrue(texts(songs, R.id.name).get(0).startsWith("song1"));
        // song1 is tapped before song2, so the picks start in that order; the drag below has to
        // reverse it.
        row(songs, R.id.name, "song1").performClick();
        row(songs, R.id.name, "song2").performClick();
        picker.findViewById(R.id.done).performClick();

        MergeMusicActivity merge = Robolectric.buildActivity(MergeMusicActivity.class, Media.nextStarted(3000)).setup().get();
        DragListView order = merge.findViewById(R.id.list);
        Media.idleUntil(() -> true, 100);
        RecyclerView rows = order.getRecyclerView();
        // Only the two picks reach the merge screen; song3 was never tapped.
        assertEquals(2, rows.getChildCount());
        assertTrue(texts(rows, R.id.listtext).get(0).startsWith("song1"));
        // Dragging song2's handle to the top moves it above song1 in the list the merge uses.
        drag(order, row(rows, R.id.listtext, "song2").findViewById(R.id.drag));
        assertTrue(texts(rows, R.id.listtext).get(0).startsWith("song2"));

        merge.findViewById(R.id.done).performClick();
        // The progress popup is already showing when the click returns, and it must be gone once
        // the player has been started.
        assertTrue(merge.progressPopup.isShowing());
        // The end of the merge is detected by the start of the next screen, so the popup check
        // that follows depends on waiting here.
        Intent next = Media.nextStarted(20000);
        assertFalse(merge.progressPopup.isShowing());
        File[] results = outputFolder(app).listFiles();
        assertEquals(1, results.length);
        File merged = results[0];
        assertTrue(merged.getName().matches("merge_\\d+\\.mp3"));
        assertEquals("mp3", Media.audioCodec(merged));
        // Two seconds of silence plus the one-second tone give 3.0 s, with 0.2 s of tolerance.
        assertEquals(3.0, Media.seconds(merged), 0.2);
        // silence first, the tone at the end: the order shown, not the order picked
        assertTrue("silence first", peak(merged, 0.2, 1.5) < 300);
        assertTrue("the tone last", peak(merged, 2.2, 0.6) > 2000);
        // The merged path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(merged.getPath()));
        // The picker must also be finishing by now.
        assertTrue(picker.isFinishing());

        Media.playable(merged);
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, next).setup().get();
        assertEquals(merged.getName(), player.fileNameView.getText().toString());
        // The player must have loaded the merged file itself, compared as Robolectric data
        // sources.
        assertEquals(DataSource.toDataSource(merged.getPath()), shadowOf(player.mediaPlayer).getDataSource());
        // The end time reads 00:03, matching the three-second result.
        assertEquals("00:03", player.endTimeView.getText().toString());
    }

    @Test
    public void doneRefusesFewerThanTwoSongs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("songs").toFile();
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            Media.store(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Media.audio(dir, name, 1), "Music/", "audio/mpeg");
        }
        // The picker is built directly, without the home tile, since only its Done check is under
        // test here.
        MusicListActivity2 picker = Robolectric.buildActivity(MusicListActivity2.class).setup().get();
        Media.idleUntil(() -> picker.songAdapter != null, 5000);
        RecyclerView songs = picker.findViewById(R.id.list);
        View done = picker.findViewById(R.id.done);
        String refusal = app.getString(R.string.minimum_2_files);

        // With nothing picked, Done shows the refusal toast.
        done.performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        row(songs, R.id.name, "a").performClick();
        // The toast shadow is reset so the next check cannot pass on the toast from the first tap.
        ShadowToast.reset();
        done.performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        Media.idleUntil(() -> true, 100);
        // Neither refused tap may have started the merge screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        row(songs, R.id.name, "b").performClick();
        done.performClick();
        // A second pick is enough to open the merge screen.
        assertEquals(MergeMusicActivity.class.getName(), Media.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void tapsToggleTheRowsSongAlsoWhileFilteredAndPicksGoOnInTapOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("songs").toFile();
        for (String name : new String[]{"alpha.mp3", "gamma.mp3"}) {
            Media.store(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Media.audio(dir, name, 1), "Music/", "audio/mpeg");
        }
        MusicListActivity2 picker = Robolectric.buildActivity(MusicListActivity2.class).setup().get();
        Media.idleUntil(() -> picker.songAdapter != null, 5000);
        RecyclerView songs = picker.findViewById(R.id.list);

        // Typing GAM in capitals leaves only gamma, so the filter ignores case.
        picker.searchInput.setText("GAM");
        Media.idleUntil(() -> true, 100);
        assertEquals(1, songs.getChildCount());
        // Tapping the only visible row picks gamma; tapping it again drops it, and the mark icon
        // follows each change.
        row(songs, R.id.name, "gamma").performClick();
        Media.idleUntil(() -> true, 100);
        assertEquals(List.of("gamma"), selected(picker));
        assertEquals(R.drawable.ic_selected, mark(row(songs, R.id.name, "gamma")));
        row(songs, R.id.name, "gamma").performClick();
        Media.idleUntil(() -> true, 100);
        assertEquals(List.of(), selected(picker));
        assertEquals(R.drawable.ic_select, mark(row(songs, R.id.name, "gamma")));

        // gamma is picked again while filtered; clearing the filter must keep that pick and its
        // mark on the full list.
        row(songs, R.id.name, "gamma").performClick();
        picker.searchInput.setText("");
        Media.idleUntil(() -> true, 100);
        assertEquals(R.drawable.ic_selected, mark(row(songs, R.id.name, "gamma")));
        assertEquals(R.drawable.ic_select, mark(row(songs, R.id.name, "alpha")));
        row(songs, R.id.name, "alpha").performClick();
        picker.findViewById(R.id.done).performClick();
        // handed on in the order picked
        Media.nextStarted(3000);
        // selectedSongs is read from MergeMusicActivity, where the picker left the picks: gamma
        // before alpha, the order of the taps, not of the list.
        assertArrayEquals(new String[]{"gamma", "alpha"}, names(MergeMusicActivity.selectedSongs));
    }

    @Test
    public void aFailedMergeLeavesNoFileAndTheScreenIsLeftThroughItsExitDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("songs").toFile();
        Media.store(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Media.audio(dir, "good.mp3", 1), "Music/", "audio/mpeg");
        // store returns the path of the stored file, which the next step overwrites.
        String bad = Media.store(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Media.audio(dir, "bad.mp3", 1), "Music/", "audio/mpeg");
        // the file went bad after the library listed it
        Files.write(new File(bad).toPath(), "not sound".getBytes());
        MusicListActivity2 picker = Robolectric.buildActivity(MusicListActivity2.class).setup().get();
        Media.idleUntil(() -> picker.songAdapter != null, 5000);
        RecyclerView songs = picker.findViewById(R.id.list);
        row(songs, R.id.name, "good").performClick();
        row(songs, R.id.name, "bad").performClick();
        picker.findViewById(R.id.done).performClick();
        MergeMusicActivity merge = Robolectric.buildActivity(MergeMusicActivity.class, Media.nextStarted(3000)).setup().get();
        Media.idleUntil(() -> true, 100);

        merge.findViewById(R.id.done).performClick();
        // A merge of good with bad has to end in a Failed toast rather than in a new screen.
        Media.idleUntil(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(merge.progressPopup.isShowing());
        File[] left = outputFolder(app).listFiles();
        // listFiles gives null when the output folder was never made, which counts as no files.
        assertEquals(0, left == null ? 0 : left.length);
        // No player is opened after a failure.
        assertNull(shadowOf(app).getNextStartedActivity());

        // back leaves only once the exit dialog is answered yes
        merge.findViewById(R.id.back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // No closes the dialog and keeps the merge screen open.
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(merge.isFinishing());
        merge.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(merge.isFinishing());
    }

    /**
     * Grants the permissions up front so the home tile opens the picker without the permission
     * prompt.
     */
    private static void grant(Application app) {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Downloads/app_name/amerge, the folder where the merged result is expected.
     */
    private static File outputFolder(Application app) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + "/" + app.getString(R.string.amerge));
    }

    /** Long-presses the grab handle and drags it to the top of the list, as a finger would. */
    private static void drag(DragListView list, View grab) {
        int[] at = new int[2];
        int[] origin = new int[2];
        grab.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are taken relative to the list because the events are sent to it: a handle
        // at (300, 260) of size 40 by 40 in a list at (0, 100) gives x = 320, y = 180, the
        // handle's centre.
        float x = at[0] - origin[0] + grab.getWidth() / 2f;
        float y = at[1] - origin[1] + grab.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Every event shares this down time, which makes them one gesture to the list.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click on the handle is what starts the drag.
        grab.performLongClick();
        // Moves go up 8 px at a time, idling 20 ms each so the list can shift rows as the finger
        // passes; from y = 180 that is 23 moves, the last at y = 4.
        for (float to = y; to > 0; to -= 8) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The release at y = 1 drops the row at the top; the one-second idle lets the drop settle
        // before the drag is checked as over.
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(list.isDragging());
    }

    /** The largest sample (of 32768) of the file's sound in the stretch, in seconds. */
    private static int peak(File file, double from, double length) throws Exception {
        // The stretch is decoded into a temporary file of raw 16-bit little-endian mono samples.
        File raw = File.createTempFile("stretch", ".raw");
        // -ss and -t placed before -i cut the input, so from and length are seconds of the source
        // file.
        Media.ffmpeg("-ss", String.valueOf(from), "-t", String.valueOf(length), "-i", file.getPath(),
                "-f", "s16le", "-ac", "1", raw.getPath());
        byte[] bytes = Files.readAllBytes(raw.toPath());
        int peak = 0;
        // The condition i + 1 < length skips a trailing odd byte.
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            // Each sample joins the low byte, masked to 0..255, to the signed high byte: bytes
            // 0x10, 0x01 give 272, and 0x00, 0x80 give -32768, whose absolute value 32768 is the
            // largest possible because the short is widened to int before abs.
            peak = Math.max(peak, Math.abs((short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8))));
        }
        return peak;
    }

    /**
     * The picked songs in pick order, as short names.
     */
    private static List<String> selected(MusicListActivity2 picker) {
        return List.of(names(picker.selectedSongs));
    }

    private static String[] names(List<MediaItem> songs) {
        String[] names = new String[songs.size()];
        for (int i = 0; i < names.length; i++) {
            // Everything from the first hyphen is dropped, so "gamma-x" reads as "gamma"; a name
            // without a hyphen stays whole.
            names[i] = songs.get(i).name.replaceAll("-.*", "");
        }
        return names;
    }

    private static int mark(View row) {
        // The resource id the mark's drawable was loaded from, which tells ic_select and
        // ic_selected apart.
        return shadowOf(((ImageView) row.findViewById(R.id.select_mark)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Looks only at attached child rows, so a row scrolled out of view is not found; the first row
     * whose text starts with the prefix wins, and the failure lists the texts that were there.
     */
    private static View row(RecyclerView list, int textId, String prefix) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text.getText().toString().startsWith(prefix)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + prefix + " in " + texts(list, textId));
    }

    /**
     * Texts of the attached rows in child order, which the tests read as the order shown.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }
}

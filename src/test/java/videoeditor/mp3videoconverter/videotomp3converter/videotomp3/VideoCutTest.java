/*
 * Checks the video cutter screen under Robolectric against real media. Before each test a 3-second
 * 320x240 clip with sound is put in the media store. Each test drives the UI by clicks and
 * synthetic touch drags, then probes the files produced. The home tile and gallery path and the
 * converter's trim button both lead to VideoCutActivity, and its output is checked for folder,
 * name, length and size. The screens share state through static CommonUtils fields, so each test
 * sets the fields it needs before building an activity.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import app.converter.listeners.CommonUtils;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.NewGallery;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.model.VideoSliceSeekBar;

/** Issue 7: a video cut from the gallery to the player, and a video trimmed before converting. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {
    /**
     * A fresh temporary folder per test holds the generated clip that setUp registers in the media
     * store.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String source;
    private File cuts;

    @Before
    public void setUp() {
        // The path Media.store returns is the one the gallery and cutter are expected to show. The
        // clip is 3 seconds long, which is why slice values run from 0 to 3000.
        source = Media.store(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Media.video(folder.getRoot(), "clip.mp4", 3, true), "Movies/", "video/mp4");
        // Gallery cuts are written to Downloads/<app name>/<vcut1 string>. Tests that must leave
        // no cut assert that listing this folder gives null, which File.list returns when the
        // directory does not exist.
        cuts = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + "/" + app.getString(R.string.vcut1));
    }

    @Test
    public void cutsAVideoPickedFromTheHomeTileAndOpensThePlayerOnTheCut() {
        // Grants the media, notification and location permissions up front, so the home screen
        // flow runs with them already held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.videocutter).performClick();
        // The gallery is built from the intent the home tile started, so it gets the same extras a
        // real launch would.
        NewGallery gallery = Robolectric.buildActivity(NewGallery.class, Media.nextStarted(5000)).setup().get();
        // A one-element array lets the lambda below store the view it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] videos = new RecyclerView[1];
        // The list may not exist or be filled yet. Waiting for exactly one row means the single
        // stored clip has loaded.
        Media.idleUntil(() -> (videos[0] = gallery.findViewById(R.id.video_list)) != null
                && videos[0].getChildCount() == 1, 5000);
        videos[0].getChildAt(0).performClick();
        VideoCutActivity cutter = Robolectric.buildActivity(VideoCutActivity.class, Media.nextStarted(5000)).setup().get();
        assertEquals(source, shadowOf(cutter.videoView).getVideoPath());
        Media.prepare(cutter.videoView);

        // The left handle goes from 0 to 1000 ms and the right from 3000 to 2000 ms. The slice is
        // then 1000 to 2000 ms, labelled 00:01 and the bracketed 00:02.
        drag(cutter.sliceSeekBar, 0, 1000);
        drag(cutter.sliceSeekBar, 3000, 2000);
        assertEquals("00:01", cutter.leftTimeText.getText().toString());
        assertEquals("<  00:02  >", cutter.rightTimeText.getText().toString());
        cutter.doneButton.performClick();
        // The cut is encoded before the player starts, hence the 20-second wait.
        assertEquals(Video_Player.class.getName(), Media.nextStarted(20000).getComponent().getClassName());

        // By the time the player is launched, CommonUtils.folderPath holds the cut's path.
        File cut = new File(CommonUtils.folderPath);
        assertEquals(cuts, cut.getParentFile());
        assertTrue(cut.getName(), cut.getName().matches("cut_\\d+\\.mp4"));
        // 2000 − 1000 ms gives a one-second cut, and 0.25 s of slack is allowed in the measured
        // length.
        assertEquals(1, Media.seconds(cut), 0.25);
        assertFalse(cutter.progressPopup.isShowing());
        // The player is built without the intent that started it, so it must find the cut's path
        // somewhere other than that intent.
        Video_Player player = Robolectric.buildActivity(Video_Player.class).setup().get();
        assertEquals(cut.getPath(), shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void aTrimBeforeConvertingGivesAudioOfTheSlice() {
        // The converter reads the picked video from CommonUtils.selectedVideoPath, as the gallery
        // would leave it.
        CommonUtils.selectedVideoPath = source;
        Video2AudioActivity converter = Robolectric.buildActivity(Video2AudioActivity.class).setup().get();
        Media.prepare(converter.videoView);
        converter.cutVideoLayout.performClick();
        // The trim button's intent is kept so the cutter's result can be delivered back to the
        // converter below.
        Intent trim = Media.nextStarted(5000);
        VideoCutActivity cutter = Robolectric.buildActivity(VideoCutActivity.class, trim).setup().get();
        // Opened from the converter, the cutter hides the resolution choice.
        assertEquals(View.GONE, cutter.spinnerLayout.getVisibility());
        Media.prepare(cutter.videoView);
        // The slice is 500 to 1500 ms, again one second.
        drag(cutter.sliceSeekBar, 0, 500);
        drag(cutter.sliceSeekBar, 3000, 1500);
        cutter.doneButton.performClick();
        // Here the cutter finishes with RESULT_OK instead of opening the player, and writes
        // nothing to the gallery cut folder.
        Media.idleUntil(cutter::isFinishing, 20000);
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
        assertNull(cuts.list());

        // The result carries no data, yet the converter then plays a file other than the source.
        // The trimmed path therefore reaches it by some route other than the result intent.
        shadowOf(converter).receiveResult(trim, Activity.RESULT_OK, null);
        String trimmed = shadowOf(converter.videoView).getVideoPath();
        assertFalse(source.equals(trimmed));
        assertEquals(1, Media.seconds(new File(trimmed)), 0.25);
        // Position 2 is MP3, as in VideoToAudioTest. Idling the main looper lets the spinner's
        // selection reach the activity before convert is tapped.
        converter.formatSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        converter.convertButton.performClick();
        assertEquals(MusicPlayerActivity.class.getName(), Media.nextStarted(20000).getComponent().getClassName());
        assertEquals(1, Media.seconds(new File(CommonUtils.outputPath)), 0.25);
    }

    /** The handles stay within 0 and the length, and at least the minimum gap apart; the labels follow. */
    @Test
    public void theSliceBarKeepsItsHandlesInBoundsAndApart() {
        VideoCutActivity cutter = openCutter();
        VideoSliceSeekBar bar = cutter.sliceSeekBar;
        assertEquals(0, bar.getLeftProgress());
        assertEquals(3000, bar.getRightProgress());

        // With a 1000 ms minimum gap, each handle stops one second short of the other. The left
        // handle dragged to 2500 stops at 2000 (3000 − 1000), and the right dragged to 500 stops
        // at 1000 (0 + 1000). Drags past either end clamp to 0 or 3000.
        bar.setProgressMinDiff(1000);
        drag(bar, 0, 2500);
        assertEquals(2000, bar.getLeftProgress());
        assertEquals("00:02", cutter.leftTimeText.getText().toString());
        drag(bar, 3000, 0);
        assertEquals(3000, bar.getRightProgress());
        drag(bar, 2000, -500);
        assertEquals(0, bar.getLeftProgress());
        drag(bar, 3000, 500);
        assertEquals(1000, bar.getRightProgress());
        assertEquals("<  00:01  >", cutter.rightTimeText.getText().toString());
        drag(bar, 1000, 4000);
        assertEquals(3000, bar.getRightProgress());

        // Lowering the maximum to 2000 pulls the right handle in. A left value of 1500 is then
        // held to 1000 to keep the gap.
        bar.setMaxValue(2000);
        assertEquals(2000, bar.getRightProgress());
        bar.setLeftProgress(1500);
        assertEquals(1000, bar.getLeftProgress());
    }

    /** A cut from the gallery may be scaled: 480p gives a 480-line video, "Original" keeps the size. */
    @Test
    public void theChosenResolutionSizesTheCut() {
        VideoCutActivity cutter = openCutter();
        // In cutter mode with resolution enabled, the resolution choice is shown.
        assertEquals(View.VISIBLE, cutter.spinnerLayout.getVisibility());
        // The right handle goes to 1000 ms, so each cut is the first second.
        drag(cutter.sliceSeekBar, 3000, 1000);

        // Position 4 is the 480p entry, and the 320x240 source comes out as 640x480.
        cutter.resolutionSpinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        cutter.doneButton.performClick();
        // The returned intent is not used; waiting for the player means the cut is done and
        // folderPath is set.
        Media.nextStarted(20000);
        File scaled = new File(CommonUtils.folderPath);
        assertEquals("640x480", Media.probe(scaled, "v:0", "stream=width") + "x" + Media.probe(scaled, "v:0", "stream=height"));

        // Position 0 is Original, which keeps 320x240. Each cut replaces folderPath with its own
        // file.
        cutter.resolutionSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        cutter.doneButton.performClick();
        Media.nextStarted(20000);
        File original = new File(CommonUtils.folderPath);
        assertEquals("320x240", Media.probe(original, "v:0", "stream=width") + "x" + Media.probe(original, "v:0", "stream=height"));
    }

    @Test
    public void cancelStopsTheCut() {
        VideoCutActivity cutter = openCutter();
        // Cancel is tapped right after done, while the cut is running.
        cutter.doneButton.performClick();
        cutter.cancelButton.performClick();
        assertEquals("Progress Stopped", ShadowToast.getTextOfLatestToast());
        assertFalse(cutter.progressPopup.isShowing());
        // Waits two seconds by wall clock, with a three-second limit, so a cut that kept running
        // would have time to start the player or write a file.
        long end = System.currentTimeMillis() + 2000;
        Media.idleUntil(() -> System.currentTimeMillis() > end, 3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(cutter.isFinishing());
        assertNull(cuts.list());
    }

    @Test
    public void stayingAfterBackKeepsThePlayerPausedAndEndsTheProgressLoop() {
        VideoCutActivity cutter = openCutter();
        // Playing schedules the progress updater on the handler.
        cutter.playPauseButton.performClick();
        assertTrue(cutter.handler.hasCallbacks(cutter.progressUpdater));
        cutter.backButton.performClick();
        // Answering No in the back dialog keeps the screen open but pauses the video and removes
        // the updater.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(cutter.videoView).getCurrentVideoState());
        assertFalse(cutter.handler.hasCallbacks(cutter.progressUpdater));
        assertFalse(cutter.isFinishing());
    }

    /** The cutter on the video, as a tap in the gallery in cutter mode opens it. */
    private VideoCutActivity openCutter() {
        // Sets the shared state the gallery sets before opening the cutter; one chained assignment
        // turns all three flags on.
        CommonUtils.selectedVideoPath = source;
        CommonUtils.cutterMode = CommonUtils.isConverting = CommonUtils.resolutionEnabled = true;
        // Built without an intent, the cutter takes everything it needs from CommonUtils.
        VideoCutActivity cutter = Robolectric.buildActivity(VideoCutActivity.class).setup().get();
        // After prepare the bar spans 0 to 3000 ms, the clip's length, as the first slice bar test
        // checks.
        Media.prepare(cutter.videoView);
        return cutter;
    }

    /** Drags a handle from the position of one value to that of another. */
    private static void drag(VideoSliceSeekBar bar, int from, int to) {
        // All three events share one timestamp, and one y keeps the touch on the bar's middle
        // line.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Targets below 0 or above 3000 go a further 100 px outward, so the drag ends past the
        // bar's end.
        float toX = bar.valueToPixel(to) + (to < 0 ? -100 : to > 3000 ? 100 : 0);
        // The down event at the from value's pixel picks that handle; the move and up events at
        // the target drag it there.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.valueToPixel(from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }
}

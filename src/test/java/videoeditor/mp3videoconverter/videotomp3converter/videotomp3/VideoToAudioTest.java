/*
 * Tests the video-to-audio converter under Robolectric with real generated media. Each test stores
 * a 3-second clip, with or without sound, in the media store, opens Video2AudioActivity as the
 * gallery would, and converts. Outputs are probed for container, codec, bitrate, sample rate,
 * channels and tags. Loudness is read from raw samples that peak decodes with ffmpeg. Other tests
 * cover cancelling, a failed conversion, a silent video and the back dialog. The screens share
 * CommonUtils fields, so the picked path is set before building the activity and the output path
 * is read once the player starts.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.converter.listeners.CommonUtils;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.FoldervideoList;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.NewGallery;

/** Issue 6: a video picked in the gallery, its sound converted to AAC, M4A or MP3, and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File results;

    @Before
    public void setUp() {
        // Converted audio lands in Downloads/<app name>/<v2a1 string>; resultCount treats a
        // missing folder as empty.
        results = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + "/" + app.getString(R.string.v2a1));
    }

    @Test
    public void convertsAVideoPickedFromTheHomeTileAndOpensThePlayerOnTheMp3() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION");
        String source = stored("clip.mp4", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.video2audio).performClick();
        NewGallery gallery = Robolectric.buildActivity(NewGallery.class, Media.nextStarted(5000)).setup().get();
        // Tapping lin_folder switches the gallery to its folder view, whose one folder holds the
        // stored clip.
        gallery.findViewById(R.id.lin_folder).performClick();
        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] folders = new RecyclerView[1];
        Media.idleUntil(() -> (folders[0] = gallery.findViewById(R.id.folder_list)) != null
                && folders[0].getChildCount() == 1, 5000);
        folders[0].getChildAt(0).performClick();
        // Each screen is built from the intent the previous tap started, following the real path
        // from home to gallery, folder and converter.
        FoldervideoList list = Robolectric.buildActivity(FoldervideoList.class, Media.nextStarted(5000)).setup().get();
        RecyclerView videos = list.findViewById(R.id.gridVideosSelector);
        Media.idleUntil(() -> videos.getChildCount() == 1, 5000);
        videos.getChildAt(0).performClick();

        Video2AudioActivity converter = Robolectric.buildActivity(Video2AudioActivity.class, Media.nextStarted(5000)).setup().get();
        assertEquals(source, shadowOf(converter.videoView).getVideoPath());
        Media.prepare(converter.videoView);
        // Position 2 of the format spinner is MP3.
        choose(converter.formatSpinner, 2);
        converter.convertButton.performClick();
        // The progress dialog is up while converting and gone once the player starts.
        assertTrue(converter.dialog.isShowing());
        String player = Media.nextStarted(20000).getComponent().getClassName();

        assertEquals(MusicPlayerActivity.class.getName(), player);
        assertFalse(converter.dialog.isShowing());
        File mp3 = new File(CommonUtils.outputPath);
        assertEquals(results, mp3.getParentFile());
        String name = new File(source).getName();
        // For clip.mp4 the expected name is clip_, digits, then .mp3, for example clip_123.mp3.
        assertTrue(mp3.getName(), mp3.getName().matches(name.substring(0, name.lastIndexOf('.')) + "_\\d+\\.mp3"));
        assertEquals("mp3", Media.audioCodec(mp3));
        // The MP3 keeps the clip's full 3 seconds, within 0.2 s.
        assertEquals(3, Media.seconds(mp3), 0.2);
        // ShadowMediaPlayer needs media info for a data source before it can play it. This
        // registers the MP3 as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Built without an intent, the player still shows the MP3's file name and is already
        // playing.
        MusicPlayerActivity playing = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        assertEquals(mp3.getName(), playing.fileNameView.getText().toString());
        assertTrue(playing.mediaPlayer.isPlaying());
    }

    /**
     * AAC copies the sound as it is (ADTS) and refuses the advanced settings; M4A re-encodes to AAC
     * in an MP4 container at the chosen bitrate; MP3 takes the tags and every advanced setting.
     */
    @Test
    public void eachFormatWritesItsOwnKindOfFile() throws IOException {
        // With no format chosen the converter uses AAC, as the .aac file below shows.
        Video2AudioActivity converter = open(stored("clip.mp4", true));
        converter.editTagLayout.performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        ((EditText) tags.findViewById(R.id.edit_title)).setText("Song");
        ((EditText) tags.findViewById(R.id.edit_artist)).setText("Singer");
        ((EditText) tags.findViewById(R.id.edit_album)).setText("Record");
        tags.findViewById(R.id.sel_genre).performClick();
        // The genre's text is kept to compare with the MP3's genre tag.
        String genre = pick(2);
        tags.findViewById(R.id.done).performClick();

        converter.advanceButton.performClick();
        // For AAC the advanced button only shows a toast, and no dialog is left showing.
        assertEquals(app.getString(R.string.not_for_this_format), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File aac = convert(converter);
        assertTrue(aac.getName().endsWith(".aac"));
        // ADTS audio reports the format name aac.
        assertEquals("aac", Media.probe(aac, "a:0", "format=format_name"));
        assertEquals("aac", Media.audioCodec(aac));

        // Position 1 is M4A. Bitrate position 1 gives more than 64 kbps, while sample rate and
        // channels stay at 44100 Hz stereo.
        choose(converter.formatSpinner, 1);
        choose(converter.bitrateSpinner, 1);
        File m4a = convert(converter);
        assertTrue(m4a.getName().endsWith(".m4a"));
        assertTrue(Media.probe(m4a, "a:0", "format=format_name").contains("m4a"));
        assertEquals("aac", Media.audioCodec(m4a));
        assertTrue(Integer.parseInt(Media.probe(m4a, "a:0", "stream=bit_rate")) > 64000);
        assertEquals("44100", Media.probe(m4a, "a:0", "stream=sample_rate"));
        assertEquals("2", Media.probe(m4a, "a:0", "stream=channels"));

        choose(converter.formatSpinner, 2);
        // MP3 at bitrate position 0 comes out at 128 kbps.
        choose(converter.bitrateSpinner, 0);
        converter.advanceButton.performClick();
        Dialog advanced = ShadowDialog.getLatestDialog();
        // Frequency entry 3 is 22050Hz, channel entry 0 is Mono and fade-out entry 1 is 1s. The
        // volume bar at 50 is expected to halve the level.
        advanced.findViewById(R.id.sel_frequency).performClick();
        assertEquals("22050Hz", pick(3));
        advanced.findViewById(R.id.sel_channel).performClick();
        assertEquals("Mono", pick(0));
        advanced.findViewById(R.id.sel_fade_out).performClick();
        assertEquals("1s", pick(1));
        ((SeekBar) advanced.findViewById(R.id.volume_seek)).setProgress(50);
        advanced.findViewById(R.id.done).performClick();
        File mp3 = convert(converter);
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertEquals("mp3", Media.audioCodec(mp3));
        assertEquals("128000", Media.probe(mp3, "a:0", "stream=bit_rate"));
        assertEquals("22050", Media.probe(mp3, "a:0", "stream=sample_rate"));
        assertEquals("1", Media.probe(mp3, "a:0", "stream=channels"));
        assertEquals("Song", Media.probe(mp3, "a:0", "format_tags=title"));
        assertEquals("Singer", Media.probe(mp3, "a:0", "format_tags=artist"));
        assertEquals("Record", Media.probe(mp3, "a:0", "format_tags=album"));
        assertEquals(genre, Media.probe(mp3, "a:0", "format_tags=genre"));
        // Half the volume from the first moment (fade in is off), then faded out over the last second.
        double full = peak(aac, 0.5);
        assertEquals(0.5, peak(mp3, 0) / full, 0.1);
        assertEquals(0.5, peak(mp3, 1.5) / full, 0.1);
        // The fade covers 2 s to 3 s. With a linear fade, gain in the 2.75 s window falls from
        // 0.25 to 0; times the 0.5 volume that is at most 0.125 of full, under the 0.2 bound.
        assertTrue(peak(mp3, 2.75) / full < 0.2);
    }

    @Test
    public void cancelLeavesNoFileAndAFailedConversionSaysSo() {
        Video2AudioActivity converter = open(stored("clip.mp4", true));
        choose(converter.formatSpinner, 2);
        // Cancel is tapped right after convert, before the encode can finish.
        converter.convertButton.performClick();
        converter.cancelButton.performClick();
        assertEquals("Progress Stopped", ShadowToast.getTextOfLatestToast());
        assertFalse(converter.dialog.isShowing());
        // Cancelling enables the convert button again.
        assertTrue(converter.convertButton.isEnabled());
        // Two idle seconds let a conversion that kept running show itself as a started player or a
        // written file.
        idle(2000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, resultCount());

        // An AVI's sound is MP3, which AAC's stream copy cannot put into an .aac file.
        converter = open(stored("clip.avi", true));
        // The fresh converter is on its default AAC, so the AVI goes through the AAC path.
        converter.convertButton.performClick();
        // Waits up to 10 seconds for the Failed toast.
        Media.idleUntil(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(converter.dialog.isShowing());
        assertTrue(converter.convertButton.isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, resultCount());
    }

    @Test
    public void aVideoWithoutSoundIsRefused() {
        // A clip without an audio stream is refused at once with a toast and an exit dialog that
        // has a Yes button.
        open(stored("silent.mp4", false));
        assertEquals("Video has no Audio", ShadowToast.getTextOfLatestToast());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.yes));
    }

    @Test
    public void stayingAfterBackKeepsThePlayerAndLeavingEndsTheProgressLoop() {
        CommonUtils.selectedVideoPath = stored("clip.mp4", true);
        ActivityController<Video2AudioActivity> screen = Robolectric.buildActivity(Video2AudioActivity.class).setup();
        Video2AudioActivity converter = screen.get();
        Media.prepare(converter.videoView);
        converter.playPauseButton.performClick();
        converter.backButton.performClick();
        // No keeps the screen with the video paused, yet the progress runnable stays scheduled,
        // unlike in the cutter.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(converter.videoView).getCurrentVideoState());
        assertTrue(converter.uiHandler.hasCallbacks(converter.progressRunnable));

        converter.backButton.performClick();
        // Yes leaves the screen. The lifecycle is then driven to destroy by hand, and only after
        // that is the runnable gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        screen.pause().stop().destroy();
        assertFalse(converter.uiHandler.hasCallbacks(converter.progressRunnable));
    }

    private String stored(String name, boolean withSound) {
        File made = Media.video(folder.getRoot(), name, 3, withSound);
        // The media store MIME type follows the file extension.
        return Media.store(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, made, "Movies/",
                name.endsWith(".avi") ? "video/avi" : "video/mp4");
    }

    /** The converter on a video, as the gallery leaves it: the path picked, the video prepared. */
    private Video2AudioActivity open(String source) {
        // Built with no intent, the converter reads the path from CommonUtils.selectedVideoPath.
        CommonUtils.selectedVideoPath = source;
        Video2AudioActivity converter = Robolectric.buildActivity(Video2AudioActivity.class).setup().get();
        Media.prepare(converter.videoView);
        return converter;
    }

    /** Taps convert and waits for the player; returns the file it was handed. */
    private File convert(Video2AudioActivity converter) {
        // The player starting marks the end of the conversion, by which time
        // CommonUtils.outputPath names the new file.
        converter.convertButton.performClick();
        assertEquals(MusicPlayerActivity.class.getName(), Media.nextStarted(20000).getComponent().getClassName());
        return new File(CommonUtils.outputPath);
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Spinner selection reaches its listener through the main looper, so idling delivers it
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry at this position in the open option list and returns its text. */
    private static String pick(int position) {
        // The option list is in the latest dialog. getView builds a fresh row for the position,
        // used both for the click and to read its listtext label.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return ((TextView) row.findViewById(R.id.listtext)).getText().toString();
    }

    /** The largest sample (16-bit mono) in the quarter second from the given second. */
    private double peak(File audio, double from) throws IOException {
        // One scratch file in the temporary folder receives the decoded window on every call.
        File raw = new File(folder.getRoot(), "peak.raw");
        // Seeks to from, takes 0.25 s, mixes down to one channel and writes raw signed 16-bit
        // little-endian samples.
        Media.ffmpeg("-ss", String.valueOf(from), "-t", "0.25", "-i", audio.getPath(), "-ac", "1", "-f", "s16le", raw.getPath());
        byte[] bytes = Files.readAllBytes(raw.toPath());
        int max = 0;
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            // The low byte is masked to 0..255 and the shifted high byte keeps its sign. Bytes
            // 0x00 and 0x80 give short −32768, whose absolute value as an int is 32768. The i + 1
            // bound drops a trailing odd byte, and no samples at all give 0.
            max = Math.max(max, Math.abs((short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8))));
        }
        return max;
    }

    private int resultCount() {
        // list() returns null when the folder was never created, which counts as no results.
        String[] names = results.list();
        return names == null ? 0 : names.length;
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Ends by wall clock, not looper time, and the extra second keeps the idleUntil limit
        // beyond the wait.
        Media.idleUntil(() -> System.currentTimeMillis() > end, millis + 1000);
    }
}

/*
 * Robolectric tests of the My works screen, its per-folder lists of result files, and the two
 * players it opens. Files are made directly in the Downloads folders the writers use before the
 * screen is built, so the lists find them when they are created. Tapping a row first checks its
 * file, then starts the music player for audio or the video player for video. Each player is built
 * from that started intent and is stepped through play, pause, share, home and back. Further cases
 * cover when the banner area shows, rows whose file cannot be opened, and how file sizes are
 * written.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads4.AdConfig;
import testsupport.AnsweringScanner;
import testsupport.Media;

/** Issue 10: My works lists the results; a tap opens the audio or video player, which plays and shares the file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringScanner.class)
public class MyWorksTest {

    @Test
    public void anAudioResultPlaysInTheMusicPlayerAndIsShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file goes into the v2a1 folder, which the first tab lists.
        File converted = Media.audio(folder(app, R.string.v2a1), "tone.mp3", 2);
        Media.playable(converted);

        MyworkActivity works = openFromHome(app);
        // The tabs in this order list the folders v2a1, vcut1, acut and amerge, as the other tests
        // use them.
        int[] titles = {R.string.video_to_nmp3_1, R.string.vcut, R.string.audio_cutter, R.string.audio_merger};
        assertEquals(titles.length, works.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), works.tabLayout.getTabAt(i).getText().toString());
        }
        RecyclerView list = list(works, 0);
        assertEquals(1, list.getChildCount());
        assertEquals("tone.mp3", text(list.getChildAt(0), R.id.name));
        List<ShadowMediaPlayer> probes = new ArrayList<>();
        // Every MediaPlayer made from here on is recorded, so the first one is the player the tap
        // makes to check the file.
        ShadowMediaPlayer.setCreateListener((made, shadow) -> probes.add(shadow));
        list.getChildAt(0).performClick();
        // the player that checked the file is freed
        assertEquals(ShadowMediaPlayer.State.END, probes.get(0).getState());

        Intent next = Media.nextStarted(3000);
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MusicPlayerActivity> screen = Robolectric.buildActivity(MusicPlayerActivity.class, next).setup();
        MusicPlayerActivity player = screen.get();
        assertEquals("tone.mp3", player.fileNameView.getText().toString());
        assertEquals(DataSource.toDataSource(converted.getPath()), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals("00:02", player.endTimeView.getText().toString());
        // The seek bar spans the whole duration, in the player's own units.
        assertEquals(player.mediaPlayer.getDuration(), player.seekBar.getMax());
        // Three seconds of idling runs past the end of the two-second file.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // played to the end: completion shows "play"
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player.mediaPlayer).getState());
        // At the end the elapsed time equals the length.
        assertEquals("00:02", player.startTimeView.getText().toString());
        assertEquals(R.drawable.t_ic_round_play, icon(player.playPauseButton));
        // From the completed state play starts again, and the icon turns to pause.
        player.playPauseButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.t_ic_round_pause, icon(player.playPauseButton));
        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());

        player.shareButton.performClick();
        assertSends(converted, "audio/*");
        player.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), Media.nextStarted(3000).getComponent().getClassName());
        player.backButton.performClick();
        assertTrue(player.isFinishing());
        // Destroying the screen must release the player and leave no update callback queued.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertFalse(player.handler.hasCallbacks(player.updateRunnable));
    }

    @Test
    public void aVideoResultPlaysInTheVideoPlayerAndIsShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cut = Media.video(folder(app, R.string.vcut1), "clip.mp4", 1, true);
        Media.playable(cut);

        MyworkActivity works = openFromHome(app);
        // The tab is switched by tapping its view; idling lets the pager settle on page 1.
        works.tabLayout.getTabAt(1).view.performClick();
        Media.idleUntil(() -> true, 500);
        assertEquals(1, works.viewPager.getCurrentItem());
        RecyclerView list = list(works, 1);
        assertEquals("clip.mp4", text(list.getChildAt(0), R.id.name));
        list.getChildAt(0).performClick();

        Intent next = Media.nextStarted(3000);
        assertEquals(Video_Player.class.getName(), next.getComponent().getClassName());
        ActivityController<Video_Player> screen = Robolectric.buildActivity(Video_Player.class, next).setup();
        Video_Player player = screen.get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(cut.getPath(), video.getVideoPath());
        assertEquals("clip.mp4", player.filenameText.getText().toString());
        // The video is already playing as soon as the screen is set up.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.playPauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.playPauseButton.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // the progress loop stops while the screen is away and runs again on its return
        screen.pause();
        assertFalse(player.handler.hasCallbacks(player.progressUpdater));
        screen.resume();
        assertTrue(player.handler.hasCallbacks(player.progressUpdater));

        player.shareButton.performClick();
        assertSends(cut, "video/*");
        player.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), Media.nextStarted(3000).getComponent().getClassName());
        player.backButton.performClick();
        assertTrue(player.isFinishing());
        // Back also stops the video.
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void theBannerShowsOnPagesListingTwoOrMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The pages get 2, 1, 0 and 2 files: v2a1, vcut1, none for acut, then amerge.
        sized(folder(app, R.string.v2a1), "a.mp3", 1000);
        sized(folder(app, R.string.v2a1), "b.mp3", 1000);
        sized(folder(app, R.string.vcut1), "c.mp4", 1000);
        sized(folder(app, R.string.amerge), "d.mp3", 1000);
        sized(folder(app, R.string.amerge), "e.mp3", 1000);
        // The static ad unit is saved here and restored in finally, so later tests see the value
        // it had before.
        String banner = AdConfig.bannerAdUnitId;
        AdConfig.bannerAdUnitId = "banner-unit";
        try {
            MyworkActivity works = Robolectric.buildActivity(MyworkActivity.class).setup().get();
            Media.idleUntil(() -> true, 200);
            // no banner loads here, so it stays hidden, also on a page listing two
            assertEquals(View.GONE, works.bottomLayout.getVisibility());
            works.tabLayout.getTabAt(3).view.performClick();
            Media.idleUntil(() -> true, 300);
            assertEquals(View.GONE, works.bottomLayout.getVisibility());
            // as after a banner that loaded
            works.bannerFailed = false;
            int[] shown = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
            // Visiting pages 1, 3, 2, 0 makes the expected value change at each step (GONE,
            // VISIBLE, GONE, VISIBLE), so a stale state fails; only the pages listing two files
            // show the banner.
            for (int page : new int[]{1, 3, 2, 0}) {
                works.tabLayout.getTabAt(page).view.performClick();
                Media.idleUntil(() -> true, 300);
                assertEquals("page " + page, shown[page], works.bottomLayout.getVisibility());
            }
            // with no banner unit the area stays hidden
            AdConfig.bannerAdUnitId = "";
            works.tabLayout.getTabAt(3).view.performClick();
            Media.idleUntil(() -> true, 300);
            assertEquals(View.GONE, works.bottomLayout.getVisibility());
        } finally {
            AdConfig.bannerAdUnitId = banner;
        }
    }

    @Test
    public void aFileNoPlayerCanOpenIsDeletedWithItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File audio = sized(folder(app, R.string.acut), "broken.mp3", 500);
        File video = sized(folder(app, R.string.vcut1), "broken.mp4", 500);
        for (File file : new File[]{audio, video}) {
            // ShadowMediaPlayer throws this IOException for these paths, so any player given them
            // fails.
            ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("Prepare failed"));
        }
        MyworkActivity works = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        Media.idleUntil(() -> true, 200);

        int[] pages = {2, 1};
        File[] files = {audio, video};
        for (int i = 0; i < 2; i++) {
            // Reset so each pass sees only its own toast.
            ShadowToast.reset();
            works.tabLayout.getTabAt(pages[i]).view.performClick();
            Media.idleUntil(() -> true, 300);
            list(works, pages[i]).getChildAt(0).performClick();
            Media.idleUntil(() -> true, 100);
            // The unopenable file is removed from disk, and no player starts.
            assertFalse(files[i].exists());
            assertEquals("Might be Corrupted", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void rowsGiveTheSizeInKbBelow1024AndInWholeMbFrom1024() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expected labels follow KB = bytes / 1000 and, from 1024 KB on, MB = KB / 1024, both
        // truncated: 1,023,999 gives 1023 KB; 1,024,000 gives 1024 KB, so 1 MB; 5,000,000 gives
        // 5000 KB, 4.88, so 4 MB; 3,000,000,000 gives 3,000,000 KB, so 2929 MB.
        long[] sizes = {1_023_999, 1_024_000, 5_000_000, 3_000_000_000L};
        String[] shown = {"File size - 1023 KB", "File size - 1 MB", "File size - 4 MB", "File size - 2929 MB"};
        for (int i = 0; i < sizes.length; i++) {
            // The same sizes go to the acut and vcut1 folders, listed on pages 2 and 1; the last
            // size is beyond Integer.MAX_VALUE, hence the long.
            sized(folder(app, R.string.acut), i + ".mp3", sizes[i]);
            sized(folder(app, R.string.vcut1), i + ".mp4", sizes[i]);
        }
        MyworkActivity works = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        Media.idleUntil(() -> true, 200);

        for (int page : new int[]{2, 1}) {
            works.tabLayout.getTabAt(page).view.performClick();
            Media.idleUntil(() -> true, 300);
            RecyclerView list = list(works, page);
            Map<String, String> rows = new HashMap<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are keyed by name up to its first dot, so 3.mp3 becomes 3.
                rows.put(text(list.getChildAt(i), R.id.name).replaceAll("\\..*", ""), text(list.getChildAt(i), R.id.sizee));
            }
            for (int i = 0; i < sizes.length; i++) {
                assertEquals("page " + page + " file " + i, shown[i], rows.get(String.valueOf(i)));
            }
        }
    }

    /** Opens My works from the home screen's tile. */
    private static MyworkActivity openFromHome(Application app) {
        // Granted up front so the tile opens My works without the permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mywork).performClick();
        // My works is built from the intent the tile started.
        MyworkActivity works = Robolectric.buildActivity(MyworkActivity.class, Media.nextStarted(3000)).setup().get();
        Media.idleUntil(() -> true, 200);
        return works;
    }

    /** Checks that the app shares the file through a chooser: a SEND of that type whose stream is the file. */
    private static void assertSends(File file, String type) {
        Intent chooser = Media.nextStarted(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent as its extra.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(type, sent.getType());
        // The stream must be the file: URI of the file itself.
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The output folder Downloads/app_name/name, as the writers make it. */
    private static File folder(Context context, int name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name) + "/" + context.getString(name));
        // mkdirs lets the test write the file before the app has ever made the folder.
        folder.mkdirs();
        return folder;
    }

    /** A file of the given length, its content left empty. */
    private static File sized(File folder, String name, long bytes) throws IOException {
        File file = new File(folder, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static RecyclerView list(MyworkActivity works, int page) {
        // fragments is the adapter's list indexed by page; getView is null until that fragment's
        // view exists, so callers switch to the page and idle first.
        return ((MyworkActivity.TabPagerAdapter) works.viewPager.getAdapter()).fragments.get(page).getView().findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // The resource id the icon's drawable was loaded from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}

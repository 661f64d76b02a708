/*
 * Lists the device's audio files so the user can pick songs to merge. onCreate applies the stored
 * language, wires the views and starts LoadSongsTask. The task queries MediaStore on a background
 * thread, then on the UI thread sorts the rows with SongNameComparator, builds MusicAdapter2 over
 * allSongs and the shared selectedSongs list, and attaches the search watcher. The Done button
 * needs at least two selected songs and hands a copy of them to MergeMusicActivity through a
 * static field, sometimes after an interstitial ad. The bottom native ad area is hidden when ads
 * are off or no native unit id is set.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import adapters.MusicAdapter2;

import models.MediaItem;

import language.LanguageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;

public class MusicListActivity2 extends AppCompatActivity {

    /**
     * Static handle to the latest created instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity currentActivity;
    /**
     * Sets the sort order used by SongNameComparator: digits, then uppercase, then lowercase. A
     * character missing from this string gets index -1, so it sorts before all of them. For
     * example, 'B' is at 11 and 'a' is at 36, so "Beat" comes before "alarm".
     */
    public String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public AppCompatActivity context;
    public FrameLayout bottomLayout;
    public RecyclerView songList;
    public NativeAdView nativeAdView;
    public EditText searchInput;
    public ArrayList<MediaItem> allSongs = new ArrayList<>();
    public MusicAdapter2 songAdapter;
    /**
     * Scratch value written once per cursor row on the background thread. It only decides whether
     * that row is kept, and afterwards it holds the size of the last row read.
     */
    public long songSize;
    public ProgressBar loadingBar;
    /**
     * The same list instance is passed to the adapter, and the Done handler counts it, so
     * selections must land in this list to count.
     */
    public ArrayList<MediaItem> selectedSongs = new ArrayList<>();
    public TextView doneButton;
    public ImageView backButton;
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preferences are read and the language is handed to LanguageHelper before
        // super.onCreate and setContentView run. A missing key gives an empty string.
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);

        String check_language = prefs.getString("check_language", "");
        boolean check = prefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(check_language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_music_list2);
        currentActivity = this;
        context = this;

        TextView title = (TextView) findViewById(R.id.title);
        bottomLayout = findViewById(R.id.relative_bottom1);
        TextView title1 = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        doneButton = (TextView) findViewById(R.id.done);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        songList = (RecyclerView) findViewById(R.id.list);
        songList.setHasFixedSize(true);
        songList.setLayoutManager(new LinearLayoutManager(this));
        searchInput = (EditText) findViewById(R.id.search);
        loadingBar = (ProgressBar) findViewById(R.id.proggresss);
        selectedSongs.clear();
        allSongs.clear();
        // Started only after loadingBar, songList and searchInput are found, because onPreExecute
        // and onPostExecute use them. doInBackground ignores the empty argument array.
        new LoadSongsTask().execute(new String[0]);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSongs.size() >= 2) {
                    // A copy is handed over through a static field, so the merge screen's
                    // reordering does not touch this screen's selection.
                    MergeMusicActivity.selectedSongs = new ArrayList<>(MusicListActivity2.this.selectedSongs);
                    // All three branches open MergeMusicActivity. On the interstitial path the
                    // screen opens only from onFinished, so navigation waits for the ad callback.
                    if (AdConfig.canShowAds(MusicListActivity2.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MusicListActivity2.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MusicListActivity2.this, MergeMusicActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MusicListActivity2.this.startActivity(intent);
                                }

                            });

                        } else {
                            Intent intent = new Intent(MusicListActivity2.this, MergeMusicActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MusicListActivity2.this.startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(MusicListActivity2.this, MergeMusicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MusicListActivity2.this.startActivity(intent);
                    }
                } else {
                    Toast.makeText(MusicListActivity2.this.context, MusicListActivity2.this.getResources().getString(R.string.minimum_2_files), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The Done background is tinted with the theme color drawn over it. If parsing the theme
        // color throws for any reason, the fixed fallback color is used.
        Drawable colorDrawable = getDrawable(R.drawable.exitbtn);
        try {
            colorDrawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);

        } catch (Exception ignored) {
            ignored.getMessage();
            colorDrawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        doneButton.setBackground(colorDrawable);
        nativeAdView = findViewById(R.id.destinyNativeAds);
        FrameLayout frameLayout = findViewById(R.id.relative_bottom1);
        // The native ad loads only when ads are allowed and a unit id is set. Otherwise the whole
        // bottom frame is removed from the layout.
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {

                    }
                });
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The static is cleared only if it still points here, so destroying an older instance does
        // not wipe a newer screen's reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Orders names by the position of each character in {@link #alphabet};
     * when one name is a prefix of the other, the shorter one comes first.
     */
    public class SongNameComparator implements Comparator {

        /**
         * Walks both names up to the shorter length and stops at the first position whose alphabet
         * indexes differ. With "ab" and "abc", both indexes match for two steps and the lengths
         * differ, so the result is 2 - 3 = -1 and the shorter name sorts first. Two different
         * characters that are both outside the alphabet give -1 and -1 and count as equal. For
         * empty names the loop never runs.
         */
        public int compare(Object first, Object second) {
            MediaItem firstSong = (MediaItem) first;
            MediaItem secondSong = (MediaItem) second;
            int i = 0;
            int firstIndex = 0;
            int secondIndex = 0;
            while (i < Math.min(firstSong.name.length(), secondSong.name.length()) && firstIndex == secondIndex) {
                firstIndex = MusicListActivity2.this.alphabet.indexOf(firstSong.name.charAt(i));
                secondIndex = MusicListActivity2.this.alphabet.indexOf(secondSong.name.charAt(i));
                i++;
            }
            // A difference found in the loop decides the order. If no difference was found and the
            // lengths are equal, both indexes match and 0 is returned.
            if (firstIndex != secondIndex || firstSong.name.length() == secondSong.name.length()) {
                return firstIndex - secondIndex;
            }
            return firstSong.name.length() - secondSong.name.length();
        }
    }

    public class LoadSongsTask extends AsyncTask<String, Void, String> {
        public final MusicListActivity2 activity = MusicListActivity2.this;

        /**
         * Runs on the UI thread before the query starts, emptying the old list and showing the
         * spinner.
         */
        public void onPreExecute() {
            MusicListActivity2.this.allSongs.clear();
            MusicListActivity2.this.loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * Columns are read by position: 0 is _data (the file path) and 4 is _size. The display
         * name is the text after the last '/'; a path with no '/' gives -1 + 1 = 0, so the whole
         * path is used. Rows whose size is zero or unparsable are skipped.
         */
        public String doInBackground(String[] strArr) {
            MusicListActivity2 musicListActivity = MusicListActivity2.this;
            ArrayList arrayList = new ArrayList();
            Cursor query = musicListActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "album", "artist", "duration", "_size"}, null, null, null);
            if (query != null) {
                while (query.moveToNext()) {
                    MediaItem song = new MediaItem();
                    String path = query.getString(0);
                    String size = query.getString(4);
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    // songSize is filled from the _size column; entries reporting zero are skipped
                    try {
                        musicListActivity.songSize = Long.parseLong(size);
                    } catch (NumberFormatException ignored) {
                        // a missing or non-numeric size counts as zero, not as the previous row's
                        musicListActivity.songSize = 0;
                    }
                    song.name = name;
                    song.path = path;
                    if (musicListActivity.songSize != 0) {
                        arrayList.add(song);
                    } else {
                        continue;
                    }
                }
                query.close();
            }
            // The collected list replaces allSongs in one assignment at the end, so the list the
            // UI holds is not modified while the cursor is being read.
            MusicListActivity2.this.allSongs = arrayList;

            return null;
        }

        /**
         * Runs on the UI thread after the query. The sort happens before the adapter is created,
         * so the first display is already ordered.
         */
        public void onPostExecute(String str) {
            Collections.sort(MusicListActivity2.this.allSongs, new SongNameComparator());
            MusicListActivity2.this.loadingBar.setVisibility(View.GONE);
            MusicListActivity2.this.songAdapter = new MusicAdapter2(MusicListActivity2.this.context, MusicListActivity2.this.allSongs, MusicListActivity2.this.selectedSongs, new MusicItemSelector(this));
            MusicListActivity2.this.songList.setAdapter(MusicListActivity2.this.songAdapter);
            // The watcher is added once per task run, after the adapter exists.
            MusicListActivity2.this.searchInput.addTextChangedListener(new MusicList2SearchWatcher(this));
            MusicListActivity2.this.loadingBar.setVisibility(View.GONE);
            // A Handler created without a looper binds to the calling thread, which is the UI
            // thread here, so the refresher runs there one second later.
            new Handler().postDelayed(new MusicList2Refresher(this), 1000);
            super.onPostExecute(str);
        }
    }

}

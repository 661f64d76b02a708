/*
 * Lists every audio file MediaStore reports and lets the user search and pick from it. onCreate
 * applies the saved language, sets up a fixed-size vertical list and starts SongLoader. SongLoader
 * queries the songs off the main thread, then installs a MusicAdapter with a click listener and a
 * search text watcher. The ad area loads a native ad only when a network and an ad unit id are
 * both present; otherwise it is hidden. When a result arrives with pickRequestCode and RESULT_OK,
 * this screen closes as well.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdEventListener;
import app.ads4.AdConfig;

import adapters.MusicAdapter;

import java.util.ArrayList;

import language.LanguageHelper;

import models.MediaItem;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;

public class MusicListActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    /**
     * Request code compared in onActivityResult. Only a result carrying 111 together with
     * RESULT_OK closes the screen.
     */
    public int pickRequestCode = 111;
    public MusicAdapter songAdapter;
    public ImageView backButton;
    public EditText searchInput;
    public ProgressBar loadingBar;
    public RecyclerView musicRecyclerView;
    /**
     * SongLoader.doInBackground replaces this list as a whole, and onPostExecute then hands it to
     * the adapter.
     */
    public ArrayList<MediaItem> songs = new ArrayList<>();

    public NativeAdView nativeAdView;

    public SharedPreferences lanPrefs;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed: a canceled result or a different request code leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == this.pickRequestCode) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lanPrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String lan = lanPrefs.getString("check_language", "");
        boolean check = lanPrefs.getBoolean("checkkk",false);
        LanguageHelper.applyLanguage(lan, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_music_list);
        this.activity = this;
        this.loadingBar = (ProgressBar) findViewById(R.id.proggresss);
        TextView textView = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.searchInput = (EditText) findViewById(R.id.search);
        this.musicRecyclerView = (RecyclerView) findViewById(R.id.music_list);
        // setHasFixedSize tells RecyclerView that adapter content changes don't alter the list's
        // own size, so it can skip relayout for them.
        this.musicRecyclerView.setHasFixedSize(true);
        this.musicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MusicListActivity.this.onBackPressed();
            }
        });
        SongLoader songLoader = new SongLoader();
        songLoader.execute(new String[0]);
        this.nativeAdView = (NativeAdView) findViewById(R.id.destinyNativeAds);
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.relative_bottom1);
        if (AdConfig.isNetworkAvailable(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                this.nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {
                    }
                });
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint({"StaticFieldLeak"})
    public class SongLoader extends AsyncTask<String, Void, String> {
        // Both fields point to the enclosing activity.
        public final MusicListActivity activity = MusicListActivity.this, musicListActivity = MusicListActivity.this;
        public SongLoader() {
        }

        @Override
        public String doInBackground(String... strings) {
            // The background thread assigns a new list to songs. onPreExecute has already cleared
            // the old list on the main thread.
            MusicListActivity.this.songs = MusicListActivity.this.Songloading();
            return null;
        }

        @Override
        public void onPreExecute() {
            MusicListActivity.this.songs.clear();
            MusicListActivity.this.loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String s) {
            try {
                if (MusicListActivity.this.loadingBar != null) {
                    MusicListActivity.this.loadingBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                MusicListActivity.this.loadingBar = null;
                throw th;
            }
            // The bar is hidden and then the field is set to null, so the second hide block below
            // finds null and does nothing.
            MusicListActivity.this.loadingBar = null;
            MusicListActivity.this.songAdapter = new MusicAdapter(MusicListActivity.this, MusicListActivity.this.songs, new MusicItemClickListener(this));
            MusicListActivity.this.musicRecyclerView.setAdapter(MusicListActivity.this.songAdapter);
            // The watcher is added only once the adapter exists, so text typed while loading
            // triggers no watcher call.
            MusicListActivity.this.searchInput.addTextChangedListener(new MusicSearchWatcher(this));
            try {
                if (MusicListActivity.this.loadingBar != null) {
                    MusicListActivity.this.loadingBar.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
            } catch (Throwable th2) {
                MusicListActivity.this.loadingBar = null;
                throw th2;
            }
            MusicListActivity.this.loadingBar = null;
            super.onPostExecute(s);
        }
    }

    public ArrayList<MediaItem> Songloading() {
        // Queries all audio rows in the provider's default order. A null cursor gives an empty
        // list.
        ArrayList<MediaItem> tempAudioList = new ArrayList<>();
        Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "album", "artist", "duration", "_size"}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                MediaItem audioModel = new MediaItem();
                // Columns are read by their position in the projection: 0 is _data, 1 album, 2
                // artist, 3 duration and 4 _size.
                String path = c.getString(0);
                String album = c.getString(1);
                String artist = c.getString(2);
                String duration = c.getString(3);
                String totalSize = c.getString(4);
                try {
                    Long.parseLong(duration);
                } catch (NumberFormatException e) {
                }
                // The name is the text after the last slash: /music/a/song.mp3 gives song.mp3. A
                // path with no slash keeps the whole string, since lastIndexOf returns -1.
                String name = path.substring(path.lastIndexOf("/") + 1);
                audioModel.name = name;
                audioModel.path = path;
                // Only name and path are set on each MediaItem.
                tempAudioList.add(audioModel);
            }
            c.close();
        }
        return tempAudioList;
    }
}

/*
 * Plays the output file after a conversion and offers share, play/pause, seeking and a Home
 * button. onCreate prepares and starts a MediaPlayer synchronously, then begins a loop in which
 * updateProgress reposts updateRunnable every 10 ms to refresh the time labels and seek bar. The
 * listener classes receive this activity, and the views and player they may use are public fields.
 * onPause pauses playback and resets the icon. onDestroy removes the pending callbacks before
 * releasing the player, which ends the loop.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import app.converter.listeners.CommonUtils;
import app.converter.listeners.PlaybackCompletionListener;
import app.converter.listeners.PlayPauseClickListener;
import app.converter.listeners.SeekBarChangeListener;
import app.converter.listeners.ShareClickListener;

import java.io.File;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;

/**
 * Plays the file at CommonUtils.outputPath and keeps the seek bar and time labels in step with
 * playback.
 */
public class MusicPlayerActivity extends AppCompatActivity {
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    public Handler handler = new Handler();
    public MediaPlayer mediaPlayer;
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    public AppCompatActivity context;
    public TextView fileNameView;
    public TextView startTimeView;
    public ImageView playPauseButton;
    public TextView endTimeView;
    public SeekBar seekBar;
    public ImageView backButton;
    public ImageView shareButton;
    public SharedPreferences prefs;

    public NativeAdView nativeAdView;

    /**
     * Reads the duration and position in milliseconds from the player. For a 185000 ms file the
     * seek bar max becomes 185000, and the position moves along that range. It reposts itself
     * every 10 ms with no stop of its own, and it keeps running while paused. It must only be
     * called on a prepared player.
     */
    public void updateProgress() {
        endTimeView.setText(CommonUtils.formatDuration(mediaPlayer.getDuration()));
        seekBar.setMax(mediaPlayer.getDuration());
        startTimeView.setText(CommonUtils.formatDuration(mediaPlayer.getCurrentPosition()));
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        handler.postDelayed(updateRunnable, 10);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String check_language = prefs.getString("check_language", "");
        boolean check = prefs.getBoolean("checkkk", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_music_player);
        this.context = this;

        backButton = findViewById(R.id.back);
        ImageView home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch opens MainActivity. On the interstitial path this happens only in
                // the ad's onFinished callback.
                if (AdConfig.canShowAds(MusicPlayerActivity.this)) {
                    if (!AdConfig.interstitialAdUnitId.equals("")) {
                        AdConfig.showInterstitialAd(context,AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(MusicPlayerActivity.this, MainActivity.class);
                                MusicPlayerActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MusicPlayerActivity.this, MainActivity.class);
                        MusicPlayerActivity.this.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MusicPlayerActivity.this, MainActivity.class);
                    MusicPlayerActivity.this.startActivity(intent);

                }

            }
        });
        TextView title = findViewById(R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView artView = (ImageView) findViewById(R.id.art);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        fileNameView = findViewById(R.id.filename);
        playPauseButton = findViewById(R.id.play_pause);
        shareButton = findViewById(R.id.othersshare);
        seekBar = findViewById(R.id.player_seek);
        LinearLayout relativeLayout1 = (LinearLayout) findViewById(R.id.play_lay);
        // The player is created even when no path is set, so onPause and onDestroy always have an
        // instance to call.
        mediaPlayer = new MediaPlayer();
        try {
            // Playback is attempted only when a path is set. A failure in setDataSource, prepare,
            // or start is told in a toast, and the screen shows no progress.
            if (CommonUtils.outputPath != null) {
                mediaPlayer.setDataSource(CommonUtils.outputPath);
                // prepare() is synchronous and blocks the UI thread until the file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // The progress loop starts only after start() succeeds. If any earlier step
                // throws, no loop is ever posted.
                updateProgress();
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        } catch (Exception ignored) {
            String message = ignored.getMessage();
            Toast.makeText(this, "File is not supported", Toast.LENGTH_SHORT).show();
        }
        shareButton.setOnClickListener(new ShareClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        // The file name is shown only when the path is set and the file exists on disk. Otherwise
        // the label keeps its layout text.
        if (CommonUtils.outputPath != null) {
            if (new File(CommonUtils.outputPath).exists()) {
                fileNameView.setText(new StringBuilder().append("").append(new File(CommonUtils.outputPath).getName()).toString());
            }
        }
        nativeAdView = findViewById(R.id.destinyNativeAds);
        FrameLayout frameLayout = findViewById(R.id.relative_bottom1);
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
    public void onPause() {
        // Pauses whenever the screen leaves the foreground and shows the play icon to match.
        // onResume does not restart playback.
        mediaPlayer.pause();
        playPauseButton.setImageResource(R.drawable.t_ic_round_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Ends the progress loop and frees the player once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }
}

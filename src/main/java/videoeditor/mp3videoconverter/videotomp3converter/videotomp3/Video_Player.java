/*
 * Plays a finished video from CommonUtils.folderPath, with a seek bar, time labels, play/pause,
 * share and home buttons. Playback starts in onCreate, and updateProgress keeps the seek bar and
 * labels in step with the VideoView by reposting progressUpdater on handler every 10 ms. Each
 * place that starts this loop clears the handler first, so only one loop is pending at a time;
 * onPause clears it and pauses, and onResume starts the loop again. Sharing runs the file through
 * MediaScannerConnection and passes the result to ShareListener. The home button opens
 * MainActivity, after an interstitial when ads are allowed and a unit id is set.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdLoader2;

import app.ads4.AdConfig;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.converter.listeners.CommonUtils;
import app.converter.listeners.ShareListener;

import java.util.Objects;

import language.LanguageHelper;

public class Video_Player extends AppCompatActivity {
    public AppCompatActivity activity;
    public Handler handler = new Handler();
    public ImageView backButton;
    public ImageView shareButton;
    public String videoPath;
    public ImageView thumbView;
    public TextView endTimeText;
    public TextView startTimeText;
    /**
     * The same runnable instance is always reposted, so clearing the handler removes it and no
     * other copy stays queued.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            Video_Player.this.updateProgress();
        }
    };
    public TextView filenameText;
    public ImageView playPauseButton;
    public RelativeLayout adsLayout;
    public SharedPreferences preferences;
    public SeekBar seekBar;
    public VideoView videoView;

    /**
     * Reschedules itself every 10 ms and keeps running while the video is paused. Only
     * removeCallbacksAndMessages stops it, as onPause does; onResume starts it again.
     */
    public void updateProgress() {
        // The maximum is reset on every tick so it follows the duration once the player has loaded
        // it.
        seekBar.setMax(videoView.getDuration());
        startTimeText.setText(CommonUtils.formatDuration(videoView.getCurrentPosition()));
        endTimeText.setText(CommonUtils.formatDuration(videoView.getDuration()));
        seekBar.setProgress(videoView.getCurrentPosition());
        handler.postDelayed(progressUpdater, 10);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen, and stopPlayback then stops the player and
        // releases it.
        super.onBackPressed();
        videoView.stopPlayback();
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The saved language is applied before super.onCreate so the layout inflates with that
        // language.
        preferences = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = preferences.getString("check_language", "");
        preferences.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(bundle);
        setContentView(R.layout.bg_video_player);
        activity = this;

        ImageView homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // MainActivity starts in all three branches; only the interstitial branch waits
                // for the ad's finished callback.
                if (AdConfig.canShowAds(activity)) {
                    if (!AdConfig.interstitialAdUnitId.equals("")) {
                        AdConfig.showInterstitialAd(activity, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(Video_Player.this, MainActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(Video_Player.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(Video_Player.this, MainActivity.class));
                }
            }
        });

        videoView = findViewById(R.id.bg_video);
        shareButton = (ImageView) findViewById(R.id.othersshare);
        backButton = (ImageView) findViewById(R.id.back);
        TextView titleText = findViewById(R.id.title);
        TextView filenameText2 = findViewById(R.id.title);
        filenameText = findViewById(R.id.filename);
        startTimeText = (TextView) findViewById(R.id.start_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        playPauseButton = findViewById(R.id.play_pause);
        seekBar = findViewById(R.id.player_seek);
        thumbView = findViewById(R.id.thumb);
        // If the path is null, the view has no source, but start and the progress loop below still
        // run.
        videoPath = CommonUtils.folderPath;
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
        // Completion only switches the icon back to play; the progress loop keeps running.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playPauseButton.setImageResource(R.drawable.t_ic_play);
            }
        });
        // Playback starts at once, and the handler is cleared before updateProgress so a single
        // loop begins.
        videoView.start();
        handler.removeCallbacksAndMessages(null);
        updateProgress();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String path = videoPath;
                Objects.requireNonNull(Video_Player.this);
                // A null MIME type array lets the scanner infer the type from the file extension;
                // ShareListener receives the "Share Video" title.
                MediaScannerConnection.scanFile(Video_Player.this, new String[]{path}, null, new ShareListener(Video_Player.this, "Share Video"));
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap hides the thumbnail and clears the view background so the video frame
                // is visible.
                thumbView.setVisibility(View.GONE);
                videoView.setBackgroundDrawable(null);

                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.t_ic_play);
                    return;
                }
                // The loop is restarted with a cleared handler before start, so resuming playback
                // never stacks a second loop.
                handler.removeCallbacksAndMessages(null);
                updateProgress();
                videoView.start();
                playPauseButton.setImageResource(R.drawable.t_ic_pause);
            }
        });
        // The thumbnail is loaded but hidden right away, since the video is already playing;
        // onPause shows it over the paused view.
        Glide.with(activity).load(videoPath).into(thumbView);
        thumbView.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the video; the loop's own setProgress calls arrive
                // with fromUser false, so they never cause a seek.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        filenameText.setText(CommonUtils.getFileName(videoPath));
        adsLayout = (RelativeLayout) findViewById(R.id.relative_ads_views);
        // The native ad loads into its placeholder with a shimmer container only when ads are
        // allowed and a unit id is set; otherwise the ad area is hidden.
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                FrameLayout adplaceholder =
                        findViewById(R.id.fl_adplaceholder);
                ShimmerFrameLayout shimmerContainerNative =
                        findViewById(R.id.shimmer_container_native);
                AdLoader2.getInstance().loadNativeAd(this, AdConfig.nativeAdUnitId, R.layout.custom_native_admob_free_size, adplaceholder,shimmerContainerNative);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The loop is stopped before pausing, so no pending tick runs while the screen is in the
        // background.
        handler.removeCallbacksAndMessages(null);
        videoView.pause();
        thumbView.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.drawable.t_ic_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacksAndMessages(null);
        // Only the progress loop restarts here; playback stays paused until the user taps play.
        updateProgress();
    }
}

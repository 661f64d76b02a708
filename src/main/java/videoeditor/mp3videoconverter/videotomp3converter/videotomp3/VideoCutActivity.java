/*
 * Lets the user play a video, pick a span with a two-handle slice bar, and re-encode that span
 * with ffmpeg while a progress popup is shown. The source path comes from
 * CommonUtils.selectedVideoPath. When the VideoView is prepared, its callback sets the slice bar's
 * range to the full duration with the handles at both ends. Play seeks to the left handle, and
 * updatePlaybackProgress then reposts progressUpdater on handler every 10 ms until the position
 * reaches the right handle, when pausePlayback clears the handler. Done calls cutVideo, which
 * stores the output path in CommonUtils.outputPath and passes the argument array to FfmpegExecutor
 * along with callbacks built from this activity.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.bumptech.glide.Glide;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import app.converter.listeners.CancelClickListener;
import app.converter.listeners.CommonUtils;
import app.converter.listeners.FfmpegCallback;
import app.converter.listeners.LayoutClickListener;
import app.converter.listeners.NoClickListener;
import app.converter.listeners.ProgressCallback;
import app.converter.listeners.YesClickListener;

import java.io.File;
import java.util.Objects;

import ffmpeg.FfmpegExecutor;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.model.VideoSliceSeekBar;

import language.LanguageHelper;

public class VideoCutActivity extends AppCompatActivity {

    /**
     * This is the value for the "Original" spinner entry at position 0, and it is also what
     * cutVideo receives when resolution choice is disabled.
     */
    public static final int DEFAULT_RESOLUTION = 0;
    public TextView fileNameText;
    public AppCompatActivity activity;
    public ProgressDialog progressDialog;
    public ImageView backButton;
    public TextView doneButton;
    public String videoPath;
    public ImageView thumbView;
    public TextView timeText;
    public TextView leftTimeText;
    public TextView rightTimeText;
    public ImageView playPauseButton;
    public ArrayAdapter resolutionAdapter;
    public SeekBar progressSeekBar;
    public NativeAdView nativeAdView;
    public TextView cancelButton;
    public Dialog progressPopup;
    /**
     * updatePlaybackProgress posts this runnable every 10 ms; pausePlayback stops it by clearing
     * every callback on handler.
     */
    public Runnable progressUpdater = new app.converter.listeners.VideoCutProgressUpdater(this);
    public Handler handler = new Handler();
    public TextView progressText;
    public TextView progressName;
    public SharedPreferences preferences;
    public int currentCutIndex;
    public LinearLayout spinnerLayout;
    /**
     * The spinner listener updates this value, and cutVideo receives it only when
     * CommonUtils.resolutionEnabled is true.
     */
    public int selectedResolution = DEFAULT_RESOLUTION;
    /**
     * The order must match the position mapping in onItemSelected: 0 is original, then 1080, 720,
     * 640 and 480.
     */
    public String[] resolutionLabels = {"Original", "1080p", "720p", "640p", "480p",};
    public Spinner resolutionSpinner;
    public VideoView videoView;
    public VideoSliceSeekBar sliceSeekBar;

    /**
     * Wraps the text in an HTML font tag with the colour inserted unquoted, so colorText(a, "Hi",
     * "#FF0000") gives "<font color=#FF0000>Hi</font>". The activity argument is only used for
     * getClass(), which throws NullPointerException if it is null.
     */
    public static String colorText(VideoCutActivity videoCutActivity, String sourceText, String colorHex) {
        videoCutActivity.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=");
        sb.append(colorHex);
        sb.append(">");
        sb.append(sourceText);
        sb.append("</font>");
        return sb.toString();
    }

    // Writes the cut either to a temporary file or, when saving, to a timestamped file in the output folder.
    public void cutVideo(int resolution, boolean isBackground) {
        // File.delete removes a directory only when it is empty, so an existing folder that still
        // holds files stays; mkdirs then makes sure the folder exists either way.
        File cacheDir = new File(getApplicationInfo().dataDir + "/tempp");
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
        cacheDir.mkdirs();

        StringBuilder sb = new StringBuilder();
        // A preview cut always goes to the same cut_temp.mp4 and replaces the last one. A saved
        // cut gets cut_ plus the current millisecond count in the output folder, so each save gets
        // its own name.
        if (!isBackground) {
            sb.append(cacheDir);
            sb.append("/cut_temp.mp4");
        } else {
            File outputDir = new File(CommonUtils.getOutputDirectory(activity) + "/" + CommonUtils.getStringResource(activity, R.string.vcut1));
            outputDir.mkdirs();
            sb.append(outputDir.getAbsolutePath());
            sb.append("/cut_");
            sb.append(System.currentTimeMillis());
            sb.append(".mp4");
        }

        String outputPath = sb.toString();
        File outputFile = new File(outputPath);
        new StringBuilder().append("cutVideo:1 ").append(outputFile);

        // Any old file at the path is removed first; the -y argument would also let ffmpeg
        // overwrite it.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // The path is kept in the shared static so code outside this method can find where the cut
        // was written.
        CommonUtils.outputPath = outputPath;

        // Integer division truncates to whole seconds: handles at 1500 and 4200 ms give 2700 /
        // 1000 = 2, and a span shorter than 1000 ms gives 0.
        int durationSec = (sliceSeekBar.getRightProgress() - sliceSeekBar.getLeftProgress()) / 1000;
        // -ss comes before -i, so ffmpeg seeks in the input before decoding, and -t sets the
        // length rather than the end point; both are in seconds with the milliseconds kept. Video
        // is re-encoded as mpeg4 at a 2097152 bit/s target, and audio at 48000 bit/s, 2 channels,
        // 22050 Hz.
        String[] ffmpegArgs = {"-ss", sliceSeekBar.getLeftProgress() / 1000.0 + "", "-y", "-i", CommonUtils.selectedVideoPath, "-t", (sliceSeekBar.getRightProgress() - sliceSeekBar.getLeftProgress()) / 1000.0 + "", "-vcodec", "mpeg4", "-b:v", "2097152", "-b:a", "48000", "-ac", "2", "-ar", "22050", outputPath};

        // A new popup is built on every call, and progressSeekBar, cancelButton, progressText and
        // progressName are rebound to its views so updateProgress writes into it.
        progressPopup = new Dialog(this);
        ColorDrawable transparentColor = new ColorDrawable(Color.TRANSPARENT);
        progressPopup.getWindow().setBackgroundDrawable(transparentColor);
        // FEATURE_NO_TITLE must be requested before setContentView, or the call throws.
        progressPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressPopup.setContentView(R.layout.bg_progress_popup);
        progressPopup.setCancelable(false);
        LinearLayout mainlay = (LinearLayout) progressPopup.findViewById(R.id.mainLay);
        // This throws at once if the popup layout has no mainLay view.
        Objects.requireNonNull(mainlay);
        mainlay.setOnClickListener(new LayoutClickListener(this));
        progressSeekBar = (SeekBar) progressPopup.findViewById(R.id.progress_seek);
        cancelButton = progressPopup.findViewById(R.id.cancelbtn);

        // If the theme colour string fails to parse, the fixed fallback colour is used instead.
        Drawable drawable = getDrawable(R.drawable.exitbtn);
        try {
            drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            e.getMessage();
            drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        cancelButton.setBackground(drawable);
        TextView tvCancel = cancelButton;
        Objects.requireNonNull(tvCancel);
        tvCancel.setOnClickListener(new CancelClickListener(this));
        // Progress is shown as a percentage from 0 to 100, and the bar is disabled so the user
        // cannot drag it.
        progressSeekBar.setMax(100);
        progressSeekBar.setEnabled(false);
        progressText = progressPopup.findViewById(R.id.progress_text);
        progressName = progressPopup.findViewById(R.id.progress_name);
        if (!progressPopup.isShowing()) {
            progressPopup.show();
        }

        // The ProgressCallback is built with this activity and the truncated duration in seconds,
        // and it is assigned before execute starts the run.
        Config.b = new ProgressCallback(this, durationSec);
        // FfmpegCallback receives the background flag and the chosen resolution, so what happens
        // after the run depends on both.
        FfmpegExecutor.execute(ffmpegArgs, new FfmpegCallback(this, isBackground, resolution));
    }

    /**
     * While the position is below the right handle, the method marks the bar as playing, converts
     * the position to a pixel x for the bar's playhead, redraws it and schedules itself again
     * after 10 ms. With the right handle at 5000 ms, a position of 5003 ms ends the loop through
     * pausePlayback.
     */
    public void updatePlaybackProgress() {
        int currentPosition = videoView.getCurrentPosition();
        if (currentPosition < sliceSeekBar.getRightProgress()) {
            VideoSliceSeekBar videoSliceSeekBar = sliceSeekBar;
            videoSliceSeekBar.isVideoPlaying = true;
            videoSliceSeekBar.videoProgressX = videoSliceSeekBar.valueToPixel(currentPosition);
            sliceSeekBar.invalidate();
            handler.postDelayed(progressUpdater, 10);
            return;
        }
        pausePlayback();
    }

    public void pausePlayback() {
        // Passing null removes every pending runnable and message on this handler, which stops the
        // playback loop.
        handler.removeCallbacksAndMessages(null);
        videoView.pause();
        playPauseButton.setImageResource(R.drawable.t_ic_round_play);
        VideoSliceSeekBar videoSliceSeekBar = sliceSeekBar;
        videoSliceSeekBar.isVideoPlaying = false;
        videoSliceSeekBar.invalidate();
    }

    /**
     * Updates are ignored when maxValue is 0 or progress is above 100; a progress of 57 shows
     * "57%" along with the file name.
     */
    public void updateProgress(int progress, int maxValue, String fileName) {
        if (maxValue != 0 && progress <= 100) {
            progressSeekBar.setProgress(progress);
            progressText.setText(progress + "%");
            progressName.setText(fileName);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback pauses before the confirmation dialog; the player is kept, so play works again
        // if the user chooses to stay.
        pausePlayback();
        Dialog exitDialog = new Dialog(this);
        ColorDrawable transparentColor = new ColorDrawable(Color.TRANSPARENT);
        exitDialog.getWindow().setBackgroundDrawable(transparentColor);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitdialog);
        exitDialog.setCancelable(false);

        TextView exitNo = exitDialog.findViewById(R.id.no);
        exitNo.setOnClickListener(new NoClickListener(this, exitDialog));
        ((TextView) exitDialog.findViewById(R.id.yes)).setOnClickListener(new YesClickListener(this, exitDialog));

        try {
            TextView exitNo2 = exitDialog.findViewById(R.id.no);
            exitNo2.setTextColor(Color.parseColor(AdConfig.themeColor));
        } catch (Exception e) {
            e.getMessage();
            TextView exitNo2 = exitDialog.findViewById(R.id.no);
            exitNo2.setTextColor(Color.parseColor("#0179F1"));
        }
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView, so the layout
        // inflates with that language.
        preferences = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = preferences.getString("check_language", "");
        preferences.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_video_cut);
        activity = this;

        backButton = (ImageView) findViewById(R.id.back);
        doneButton = (TextView) findViewById(R.id.done);
        TextView titleText = findViewById(R.id.title);
        resolutionSpinner =
                findViewById(R.id.resolution);
        spinnerLayout =
                findViewById(R.id.spinnlay);
        resolutionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, resolutionLabels);
        resolutionAdapter.setDropDownViewResource(R.layout.spinner_item);
        resolutionSpinner.setAdapter(resolutionAdapter);
        resolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow resolutionLabels; any other position leaves the previous value
                // in place.
                if (position == 0) {
                    selectedResolution = DEFAULT_RESOLUTION;
                } else if (position == 1) {
                    selectedResolution = 1080;
                } else if (position == 2) {
                    selectedResolution = 720;
                } else if (position == 3) {
                    selectedResolution = 640;
                } else if (position == 4) {
                    selectedResolution = 480;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // When resolution choice is off, the spinner row is hidden and Done always passes 0.
        if (!CommonUtils.resolutionEnabled) {
            spinnerLayout.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onPause here shows the thumbnail and pauses playback before the cut
                // starts.
                onPause();
                if (CommonUtils.resolutionEnabled) {
                    cutVideo(selectedResolution, false);
                } else {
                    cutVideo(0, false);
                }
            }
        });
        Drawable drawable = getDrawable(R.drawable.exitbtn);
        try {
            drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            e.getMessage();
            drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        doneButton.setBackground(drawable);
        videoPath = CommonUtils.selectedVideoPath;
        fileNameText = (TextView) findViewById(R.id.filename);
        timeText = (TextView) findViewById(R.id.time);
        LinearLayout videoCutterBox = findViewById(R.id.video_cutter_box);
        videoView = findViewById(R.id.videoView);
        thumbView = findViewById(R.id.videoThumb);

        leftTimeText = findViewById(R.id.leftTime);
        rightTimeText = findViewById(R.id.rightTime);
        sliceSeekBar = findViewById(R.id.seek_bar);
        playPauseButton = findViewById(R.id.play_pause);
        // If this loading dialog is showing, onPrepared dismisses it once the video is ready.
        progressDialog = CommonUtils.createProgressDialog(activity, "Loading...", false);
        // A null path skips all player setup, so the slice bar never gets a range from onPrepared.
        if (videoPath != null) {
            Glide.with(activity).load(videoPath).into(thumbView);
            videoView.setVideoPath(videoPath);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onPrepared(MediaPlayer mp) {

                    try {
                        // The bar's maximum is the duration in milliseconds, the handles start at
                        // 0 and at the full duration, and the minimum gap of 0 lets both handles
                        // meet.
                        rightTimeText.setText("<  " + CommonUtils.formatDuration(mp.getDuration()) + "  >");
                        sliceSeekBar.setMaxValue(mp.getDuration());
                        sliceSeekBar.setLeftProgress(0);
                        sliceSeekBar.setRightProgress(mp.getDuration());
                        sliceSeekBar.setProgressMinDiff(0);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A zero duration shows a toast and opens the exit confirmation instead of
                        // closing the screen directly.
                        if (mp.getDuration() == 0) {
                            Toast.makeText(activity, "Video Not Supported", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        // Any exception during setup closes the screen with no confirmation.
                        Toast.makeText(activity, "Video is not supported", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves the error unhandled here, so the framework's default
                    // error handling applies.
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    playPauseButton.setImageResource(R.drawable.t_ic_round_play);
                }
            });
        }
        sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.OnSliceChangeListener() {
            // This starts with the bar's left value at the moment the listener is created, which
            // is before onPrepared sets the handles. If the left value differs from the last
            // callback, the left handle moved; otherwise the right one did.
            private int lastLeft = sliceSeekBar.getLeftProgress();

            // The labels follow the handles, and the video shows the frame at the moved handle.
            @Override
            public void onSliceChanged(int leftProgress, int rightProgress) {
                leftTimeText.setText(CommonUtils.formatDuration(leftProgress));
                rightTimeText.setText("<  " + CommonUtils.formatDuration(rightProgress) + "  >");
                videoView.seekTo(leftProgress != lastLeft ? leftProgress : rightProgress);
                lastLeft = leftProgress;
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    pausePlayback();
                    return;
                }
                // Seeking to the left handle first means playback covers only the chosen span, and
                // the loop then stops it at the right handle.
                videoView.seekTo(sliceSeekBar.getLeftProgress());
                updatePlaybackProgress();
                // The thumbnail covers the VideoView until the first play; onPause shows it again.
                thumbView.setVisibility(View.GONE);
                videoView.start();
                playPauseButton.setImageResource(R.drawable.t_ic_round_pause);
            }
        });
        fileNameText.setText(CommonUtils.getFileName(videoPath));
        // A separate player is used only to read the duration for the header. It is released
        // afterwards, and on failure the text stays empty.
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The header duration stays an empty string if the file cannot be opened or prepared.
        String duration = "";
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            duration = CommonUtils.formatDuration(mediaPlayer.getDuration());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        mediaPlayer.release();
        timeText.setText(duration);
        nativeAdView = findViewById(R.id.destinyNativeAds);
        RelativeLayout adsLayout =
                findViewById(R.id.relative_ads_views);
        // The native ad loads only when ads are allowed and a unit id is set; otherwise the whole
        // ad container is hidden.
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {

                    }
                });
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Showing the thumbnail over the paused frame matches the state before the first play.
        thumbView.setVisibility(View.VISIBLE);
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

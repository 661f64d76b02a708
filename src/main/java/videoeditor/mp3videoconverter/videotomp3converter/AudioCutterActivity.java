/*
 * Cuts audio in three stages. A worker thread decodes the file into a SoundFile behind a progress
 * dialog. The main thread then shows its waveform with both handles spanning the whole file, and
 * playback or saving act on the selected span. Handle moves, focus changes and resizes all end in
 * updateDisplay, which redraws the selection, repositions the handles and refreshes the times. One
 * MediaPlayer is reused for every play, and playbackTick polls it every 30 ms. Results of the
 * worker thread reach views only through posts to handler, which runs on the main looper.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ads2.BackPressListener;
import app.ads2.CutterNativeAdListener;
import app.ads2.ErrorDialogListener;
import app.ads2.SaveDialogRunnable;
import app.ads4.AdConfig;
import app.audio.SoundFile;
import app.converter.listeners.CommonUtils;
import language.LanguageHelper;
import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;
import videoeditor.mp3videoconverter.videotomp3converter.NewCutter.MarkerView1;
import videoeditor.mp3videoconverter.videotomp3converter.NewCutter.WaveformView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Cuts the audio file named by the "filename" extra: shows its waveform with a start and an end
 * handle, plays the selection, and saves it as an MP3 in the cutter folder (SaveDialogRunnable,
 * then SaveConfirmListener). Positions are pixel columns of the waveform, 0 to maxPosition.
 */
public class AudioCutterActivity extends AppCompatActivity implements MarkerView1.MarkerFocusListener {
    private static final String TAG = "AudioCutter";

    /**
     * Selection ends and the last column; all three stay 0 until a file is loaded, and a width
     * change rescales the ends in onWaveformResized.
     */
    public int startPosition;
    public int endPosition;
    public int maxPosition;
    public MarkerView1 startMarker;
    public MarkerView1 endMarker;
    public boolean markerKeyDown;
    public float touchStartX;
    public boolean touchDragging;
    public int touchInitialStartPosition;
    public int touchInitialEndPosition;
    /** The files of the cutter folder when save was pressed; a new name must differ from them. */
    public List<File> existingFiles = new ArrayList<>();
    public WaveformView waveformView;
    public SoundFile soundFile;
    /** The loading dialog, then the saving spinner of SaveConfirmListener. */
    public ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so work posted from the decoder thread runs where views may be
     * touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public NativeAdView nativeAdView;

    private String filename;
    private TextView startText;
    private TextView endText;
    private ImageView playButton;
    private MediaPlayer player;
    /**
     * volatile because the decoder thread reads it in reportProgress while the main thread sets it
     * on cancel and in onDestroy.
     */
    private volatile boolean loadCancelled;

    /** Moves the play head and stops at the end of the selection. */
    private final Runnable playbackTick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once playback is paused or the player is gone; stopPlayback also
            // removes any tick already queued.
            if (player == null || !player.isPlaying()) {
                return;
            }
            int positionMs = player.getCurrentPosition();
            // The end is converted to milliseconds on every tick, so a moved end handle takes
            // effect at once; e.g. an end at 12.5 s stops playback when the player reports 12500
            // ms or more.
            if (positionMs >= waveformView.positionToSeconds(endPosition) * 1000) {
                stopPlayback();
                return;
            }
            // Converts the player time back to a pixel column for the play head, then re-posts
            // itself about 33 times a second.
            waveformView.setPlayback(waveformView.secondsToPosition(positionMs / 1000.0));
            handler.postDelayed(this, 30);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView so the inflated
        // layout and its strings use it; an empty code leaves the locale as is.
        SharedPreferences lanPrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        LanguageHelper.applyLanguage(lanPrefs.getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_audio_cutter);
        filename = getIntent().getStringExtra("filename");
        TextView title = findViewById(R.id.title);
        if (filename != null) {
            title.setText(new File(filename).getName());
        }
        findViewById(R.id.back).setOnClickListener(new BackPressListener(this));
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startMarker.setListener(this);
        endMarker.setListener(this);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        // The positions follow the waveform's width, known only after layout.
        waveformView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a width change that alters maxPos leads to a rescale, and it is posted so
                // the handle layout changes run after the current layout pass.
                if (waveformView.maxPos() != maxPosition) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onWaveformResized();
                        }
                    });
                }
            }
        });
        nativeAdView = findViewById(R.id.destinyNativeAds);
        FrameLayout bottomLayout = findViewById(R.id.relative_bottom1);
        // Ads load only when allowed and a unit id is set; otherwise the whole bottom ad container
        // is hidden.
        if (AdConfig.canShowAds(this) && !AdConfig.nativeAdUnitId.equals("")) {
            nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new CutterNativeAdListener(this));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Loading starts last, after every view and listener it will use is in place.
        loadSoundFile();
    }

    /** Decodes the file on a worker thread behind a cancellable progress dialog. */
    private void loadSoundFile() {
        final ProgressDialog dialog = new ProgressDialog(this);
        progressDialog = dialog;
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.loading);
        dialog.setCancelable(true);
        // Cancelling sets loadCancelled, which reportProgress hands back to SoundFile as false to
        // stop decoding, and closes the screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                loadCancelled = true;
                finish();
            }
        });
        dialog.show();
        final String path = filename;
        new Thread() {
            @Override
            public void run() {
                try {
                    final SoundFile loaded = SoundFile.create(path, new SoundFile.ProgressListener() {
                        @Override
                        public boolean reportProgress(final double fractionComplete) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // fractionComplete runs from 0 to 1 and is scaled by the
                                    // dialog's max; with the default max of 100, 0.42 shows as 42.
                                    dialog.setProgress((int) (dialog.getMax() * fractionComplete));
                                }
                            });
                            return !loadCancelled;
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSoundFileLoaded(loaded);
                        }
                    });
                } catch (final Exception e) {
                    // Any decode error is handled on the main thread: the progress dialog is
                    // dismissed first, then the fatal error dialog is shown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            handleFatalError(AudioCutterActivity.this, "ReadError", getResources().getText(R.string.read_error), e);
                        }
                    });
                }
            }
        }.start();
    }

    /** Shows the loaded file with the whole of it selected; null means the load was cancelled. */
    private void onSoundFileLoaded(SoundFile loaded) {
        // The screen may have closed while decoding; then the result is dropped and no view is
        // touched.
        if (loaded == null || isFinishing() || isDestroyed()) {
            return;
        }
        dismissProgressDialog();
        soundFile = loaded;
        waveformView.setSoundFile(loaded);
        // maxPosition is read from the view only after it holds the file, and the selection starts
        // as the whole waveform.
        maxPosition = waveformView.maxPos();
        startPosition = 0;
        endPosition = maxPosition;
        startMarker.setVisibility(View.VISIBLE);
        endMarker.setVisibility(View.VISIBLE);
        updateDisplay();
    }

    /** Keeps the selection at the same times when the waveform's width changes. */
    private void onWaveformResized() {
        int newMax = waveformView.maxPos();
        if (newMax == maxPosition) {
            return;
        }
        // A zero maxPosition means there was no earlier width to scale from, so the whole width is
        // selected instead of dividing by zero.
        if (maxPosition == 0) {
            startPosition = 0;
            endPosition = newMax;
        } else {
            // Scales each end in proportion, with the product in long so it cannot overflow int;
            // e.g. start 300 of 600 columns becomes 500 of 1000.
            startPosition = (int) ((long) startPosition * newMax / maxPosition);
            endPosition = (int) ((long) endPosition * newMax / maxPosition);
        }
        maxPosition = newMax;
        updateDisplay();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Keeps a position within the waveform, 0 to maxPosition. */
    public int clampPosition(int position) {
        // E.g. with maxPosition 1000, -5 becomes 0 and 1200 becomes 1000.
        if (position < 0) {
            return 0;
        }
        return Math.min(position, maxPosition);
    }

    /** A moved start handle restarts a running playback from the new start. */
    public void onStartMarkerMoved() {
        if (player != null && player.isPlaying()) {
            // Only a running player is moved; a stopped one is sought to the start anyway by
            // startPlayback.
            player.seekTo((int) (waveformView.positionToSeconds(startPosition) * 1000));
        }
        updateDisplay();
    }

    /** A running playback stops at the new end (see playbackTick). */
    public void onEndMarkerMoved() {
        updateDisplay();
    }

    /** The handle that keys move is shown fully opaque, the other one faded. */
    public void onMarkerFocus(MarkerView1 marker) {
        startMarker.setAlpha(marker == startMarker ? 1f : 0.6f);
        endMarker.setAlpha(marker == endMarker ? 1f : 0.6f);
        updateDisplay();
    }

    /** Draws the selection, puts the handles over its two ends and shows their times. */
    public void updateDisplay() {
        waveformView.setParameters(startPosition, endPosition);
        placeMarker(startMarker, startPosition);
        placeMarker(endMarker, endPosition);
        startText.setText(formatTime(waveformView.positionToSeconds(startPosition)));
        endText.setText(formatTime(waveformView.positionToSeconds(endPosition)));
    }

    /** Centres the handle on the waveform column of this position. */
    private void placeMarker(MarkerView1 marker, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) marker.getLayoutParams();
        // The handle's left margin is measured from the waveform's own margin; e.g. a waveform
        // margin of 20, position 100 and a 40 px handle give a left margin of 100.
        int waveformLeft = ((FrameLayout.LayoutParams) waveformView.getLayoutParams()).leftMargin;
        int left = waveformLeft + position - params.width / 2;
        // Layout params are set only on a change, since each set requests a new layout.
        if (params.leftMargin != left) {
            params.leftMargin = left;
            marker.setLayoutParams(params);
        }
    }

    /** Minutes, seconds and tenths, e.g. 01:05.3. */
    private static String formatTime(double seconds) {
        // Rounds to whole tenths first so the parts agree; e.g. 65.34 s is 653 tenths, shown as
        // 01:05.3, and 59.96 s rounds to 600 tenths, shown as 01:00.0. Minutes are not capped, so
        // they widen past 99.
        long tenths = Math.round(seconds * 10);
        return String.format(Locale.US, "%02d:%02d.%d", tenths / 600, (tenths / 10) % 60, tenths % 10);
    }

    /** Plays the selection from its start; playbackTick stops it at its end. */
    private void startPlayback() {
        if (soundFile == null) {
            return;
        }
        try {
            // The player is built once and reused; it is released only after a failure below and
            // in onDestroy.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(filename);
                player.prepare();
                // Stops cleanly if the file ends before the end handle is reached.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayback();
                    }
                });
            }
            // Each play restarts from the start handle, not from where it was paused.
            player.seekTo((int) (waveformView.positionToSeconds(startPosition) * 1000));
            player.start();
        } catch (Exception e) {
            // Any failure to open or start releases the player, so the next press builds a fresh
            // one.
            Log.w(TAG, "cannot play " + filename, e);
            releasePlayer();
            Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
            return;
        }
        playButton.setImageResource(R.drawable.t_ic_round_pause);
        handler.post(playbackTick);
    }

    private void stopPlayback() {
        // Paused, not stopped, so the player stays prepared and a later seekTo and start work
        // without preparing again.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(playbackTick);
        waveformView.setPlayback(-1);
        playButton.setImageResource(R.drawable.t_ic_round_play);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Lists the cutter folder for the name check, then opens the save dialog. */
    private void onSave() {
        if (soundFile == null) {
            return;
        }
        stopPlayback();
        File directory = new File(CommonUtils.getOutputDirectory(getApplicationContext()) + "/" + getResources().getString(R.string.acut));
        // A fresh list on every save counts files written since the last one; a missing folder
        // gives a null array and an empty list.
        existingFiles = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            existingFiles.addAll(Arrays.asList(files));
        }
        // The dialog is posted rather than shown inline, so it opens after this click has been
        // handled.
        handler.post(new SaveDialogRunnable(this));
    }

    /**
     * Reports an error (message and exception; CutterWorkerThread passes neither) to the log, the
     * only place reports go here. While this screen is still up it also tells the user and closes
     * on OK. Any thread may call it.
     */
    public void showError(final CharSequence message, Exception error) {
        // Logging comes first, so a report with a null message is still logged even though no
        // dialog follows.
        Log.e(TAG, "error report: " + message, error);
        if (message == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, since the screen may have closed after the report
                // was made.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new AlertDialog.Builder(AudioCutterActivity.this)
                        .setTitle(R.string.error_title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows a failure that ends the screen: OK reports it (ErrorDialogListener, through showError)
     * and closes the cutter. Call on the main thread.
     */
    public static void handleFatalError(AudioCutterActivity activity, CharSequence internalName, CharSequence message, Exception error) {
        // Always logged; the dialog is skipped when the screen is already closing.
        Log.w(TAG, internalName + ": " + message);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new ErrorDialogListener(activity, message, error))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Playback is paused before leaving so the player does not keep sounding as the screen
        // goes away.
        stopPlayback();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses here; the player itself is kept until onDestroy.
        if (player != null) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Cancel first so a running decode stops at its next progress report, then drop queued
        // ticks, free the player and dismiss the dialog before the window goes away.
        loadCancelled = true;
        handler.removeCallbacks(playbackTick);
        releasePlayer();
        dismissProgressDialog();
        super.onDestroy();
    }
}

/*
 * Shows a preview of one chosen video and collects the settings for pulling its audio out: output
 * format, bitrate, tag text and extra audio options, all held in public fields. onCreate applies
 * the saved language, wires the two spinners and the buttons, and loads the path from
 * CommonUtils.selectedVideoPath into the VideoView and a Glide thumbnail. It then checks the
 * file's metadata for an audio track and opens the exit dialog if there is none. The playback,
 * seek, cut, convert, tag and advanced listeners are each built with this activity. A result from
 * the cut screen comes back through onActivityResult, which swaps in CommonUtils.outputPath. The
 * progress loop in updateProgress reposts itself on uiHandler until onDestroy clears the handler.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import app.converter.listeners.CommonUtils;
import app.converter.listeners.ExitDialogNoListener;
import app.converter.listeners.ExitDialogYesListener;
import app.converter.listeners.MediaCompletionListener;
import app.converter.listeners.Video2AudioPlayPauseListener;
import app.converter.listeners.PlayerSeekBarChangeListener;
import app.converter.listeners.MediaPreparedListener;
import app.converter.listeners.CutVideoClickListener;
import app.converter.listeners.ConvertClickListener;
import app.converter.listeners.EditTagClickListener;
import app.converter.listeners.AdvanceClickListener;

import app.ui.StringListAdapter;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.bannerAds.BannerAdView;

import language.LanguageHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Holds the conversion choices as mutable public fields, with their defaults assigned in onCreate
 * rather than at declaration.
 */
public class Video2AudioActivity
extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * onActivityResult only handles results that carry this code (111). Results with any other
     * code are passed to super and otherwise ignored.
     */
    public int requestCode = 111;
    /**
     * Index i of this array matches case i in the bitrate spinner listener. For example, index 2
     * ("256kb/s") stores "256" in bitrateValue.
     */
    public String[] bitrateNames = new String[]{"128kb/s", "192kb/s", "256kb/s", "320kb/s"};
    public ArrayAdapter bitrateAdapter;
    /**
     * Holds only the digits of the rate, such as "192", without the "kb/s" unit shown in the
     * spinner.
     */
    public String bitrateValue;
    public TextView bitrateText;
    public ImageView backButton;
    public TextView advanceButton;
    public TextView convertButton;
    public String tagAlbum;
    public String titleName;
    public String channelMode;
    public LinearLayout editTagLayout;
    public String fadeInOption;
    public String fadeOutOption;
    public TextView fileNameText;
    public String frequency;
    public String genre;
    public Dialog dialog;
    public AppCompatActivity hostActivity;
    public ProgressDialog loadingDialog;
    public int pendingCount;
    public SeekBar playerSeekBar;
    public ImageView playPauseButton;
    public TextView percentText;
    public TextView cancelButton;
    public Spinner bitrateSpinner;
    public Spinner formatSpinner;
    public String outputName;
    public ArrayAdapter formatAdapter;
    public SeekBar progressSeekBar;
    public TextView endTimeText;
    public TextView startTimeText;
    public SharedPreferences languagePrefs;
    public String videoPath = "";
    public VideoView videoView;
    public ImageView thumbView;
    public LinearLayout cutVideoLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so posted runnables may touch views.
     */
    public Handler uiHandler = new Handler();
    public TextView presetLabel;
    /**
     * Each run calls updateProgress, which posts this same runnable again, so one run starts a
     * repeating loop.
     */
    public Runnable progressRunnable = new Runnable(){

        @Override
        public void run() {
            Video2AudioActivity.this.updateProgress();
        }
    };
    /**
     * One-based code for the output format: the format spinner stores position + 1. So 1 is AAC, 2
     * is M4A and 3 is MP3, matching formatNames order.
     */
    public int selectedFormat;
    public int volume;
    public String[] formatNames = new String[]{"AAC", "M4A", "MP3"};

    /**
     * listType selects the list shown: 1 genre, 2 frequency, 3 channel, and any other value fade.
     * The chosen entry is written into textView and the popup closes.
     */
    public void showOptionPopup(final TextView textView, int listType) {
        // showOptionPopup builds a new Dialog on every call, so each tap gets a fresh list.
        final Dialog popup = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        // A transparent window background lets the layout draw its own shape.
        // Window.FEATURE_NO_TITLE removes the title and must be requested before setContentView.
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(R.layout.bg_list_popup);
        TextView titleText = popup.findViewById(R.id.title);
        String[] options;
        // The title and the string-array resource are chosen together, so the heading always names
        // the list being shown.
        if (listType == 1) {
            titleText.setText("Genre");
            options = this.getResources().getStringArray(R.array.genre);
        } else if (listType == 2) {
            titleText.setText("Frequency");
            options = this.getResources().getStringArray(R.array.frequency);
        } else if (listType == 3) {
            titleText.setText("Channel");
            options = this.getResources().getStringArray(R.array.channel);
        } else {
            titleText.setText("Fade");
            options = this.getResources().getStringArray(R.array.fade);
        }
        ListView listView = popup.findViewById(R.id.list);
        // The resource array is copied into an ArrayList because StringListAdapter is given a
        // list. The click handler reads the selected text back from that same list.
        final ArrayList<String> arrayList = new ArrayList<>();
        int count = options.length;
        int index = 0;
        while (index < count) {
            arrayList.add(options[index]);
            ++index;
        }
        listView.setAdapter(new StringListAdapter(this, arrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 4) {
                    if (arrayList.get(position).equals("off")) {
                        textView.setText(arrayList.get(position));
                    } else {
                        textView.setText(arrayList.get(position));
                    }
                } else {
                    textView.setText(arrayList.get(position));
                }
                // Dismissing only when the popup is still showing avoids dismissing a window that
                // is already gone.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        popup.show();
    }

    /**
     * Sets the seek bar maximum from the video's duration and its progress from the current
     * position, both in milliseconds, so bar and time label stay in step. For example, 12,500 ms
     * into a 60,000 ms video puts the thumb about 21% along. The method then reschedules itself
     * after 10 ms and keeps ticking until onDestroy removes the handler's callbacks.
     */
    public void updateProgress() {
        this.playerSeekBar.setMax(this.videoView.getDuration());
        this.startTimeText.setText(CommonUtils.formatDuration(this.videoView.getCurrentPosition()));
        this.playerSeekBar.setProgress(this.videoView.getCurrentPosition());
        this.uiHandler.postDelayed(this.progressRunnable, 10L);
    }

    /**
     * Format 1 (AAC) draws the bitrate label in the white_tra color resource. Formats 2 and 3 use
     * plain white. It is called from every format selection and once at the end of onCreate.
     */
    public void updateBitrateColor() {
        int format = this.selectedFormat;
        if (format == 1) {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white_tra));
        } else if (format == 2) {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Only updates when duration is non-zero and percent is at most 100. For example, (80, 5000)
     * sets the bar to 80 and shows "80%". (150, 5000) or (80, 0) leaves both views unchanged.
     */
    public void setVolumePercent(int percent, int duration) {
        if (duration != 0 && percent <= 100) {
            this.progressSeekBar.setProgress(percent);
            this.percentText.setText(percent + "%");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != this.requestCode) {
            return;
        }
        // On success the trimmed file replaces videoPath, so playback, the thumbnail and any later
        // conversion use it. Glide skips its memory and disk caches so the thumbnail is decoded
        // from the file as it is now.
        if (resultCode == RESULT_OK) {
            this.videoPath = CommonUtils.outputPath;
            this.videoView.setVideoPath(this.videoPath);
            this.endTimeText.setText(CommonUtils.formatDuration(this.videoView.getDuration()));
            Glide.with(this.hostActivity).load(this.videoPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.thumbView);
        } else {
            // On cancel or failure the original path is set again, which reloads the preview of
            // the untrimmed video.
            this.videoView.setVideoPath(this.videoPath);
        }
    }

    @Override
    public void onBackPressed() {
        // Paused, not stopped, so play works again if the user chooses to stay.
        this.videoView.pause();
        Dialog exitDialog = new Dialog(this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitdialog);
        // Not cancelable, so the dialog closes only through its two buttons, not by back or an
        // outside tap.
        exitDialog.setCancelable(false);
        exitDialog.findViewById(R.id.no).setOnClickListener(new ExitDialogNoListener(this, exitDialog));
        exitDialog.findViewById(R.id.yes).setOnClickListener(new ExitDialogYesListener(this, exitDialog));
        // Color.parseColor throws on a malformed or null string. The catch then colors the button
        // with the fixed fallback value.
        try {
            ((TextView)exitDialog.findViewById(R.id.no)).setTextColor(Color.parseColor(AdConfig.themeColor));
        }
        catch (Exception exception) {
            exception.getMessage();
            TextView noButton = exitDialog.findViewById(R.id.no);
            noButton.setTextColor(Color.parseColor("#0179F1"));
        }
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The language is read and applied before super.onCreate and setContentView, so it comes
        // before any view in this screen is inflated.
        this.languagePrefs = this.getSharedPreferences("language_change", MODE_PRIVATE);
        String language = this.languagePrefs.getString("check_language", "");
        this.languagePrefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(bundle);
        this.setContentView(R.layout.bg_activity_video2_audio);
        this.hostActivity = this;
        this.formatSpinner = this.findViewById(R.id.spinner);
        this.bitrateSpinner = this.findViewById(R.id.bitmapspin);
        this.bitrateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.bitrateNames);
        this.bitrateAdapter.setDropDownViewResource(R.layout.spinner_item);
        this.bitrateSpinner.setAdapter(this.bitrateAdapter);
        this.bitrateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions 0 to 3 map to "128", "192", "256" and "320". A position outside that
                // range leaves bitrateValue as it was.
                if (position == 0) {
                    Video2AudioActivity.this.bitrateValue = "128";
                } else if (position == 1) {
                    Video2AudioActivity.this.bitrateValue = "192";
                } else if (position == 2) {
                    Video2AudioActivity.this.bitrateValue = "256";
                } else if (position == 3) {
                    Video2AudioActivity.this.bitrateValue = "320";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.formatAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.formatNames);
        this.formatAdapter.setDropDownViewResource(R.layout.spinner_item);
        this.formatSpinner.setAdapter(this.formatAdapter);
        this.formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each branch stores position + 1 and then recolors the bitrate label, so the
                // label always reflects the latest format choice.
                if (position == 0) {
                    Video2AudioActivity.this.selectedFormat = 1;
                    Video2AudioActivity.this.updateBitrateColor();
                } else if (position == 1) {
                    Video2AudioActivity.this.selectedFormat = 2;
                    Video2AudioActivity.this.updateBitrateColor();
                } else if (position == 2) {
                    Video2AudioActivity.this.selectedFormat = 3;
                    Video2AudioActivity.this.updateBitrateColor();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.backButton = this.findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The back arrow takes the same path as the system back key, so both show the exit
                // dialog.
                Video2AudioActivity.this.onBackPressed();
            }
        });
        // These defaults must agree with the spinners' initial positions, so 1 and "128"
        // correspond to index 0 of both spinners.
        int hasAudio = 1;
        this.selectedFormat = 1;
        this.bitrateValue = "128";
        this.tagAlbum = "";
        this.titleName = "";
        this.outputName = "";
        this.genre = "Unknown";
        this.volume = 100;
        this.frequency = "44100Hz";
        this.channelMode = "Stereo";
        this.fadeInOption = "off";
        this.fadeOutOption = "off";
        this.videoView = this.findViewById(R.id.bg_video);
        this.startTimeText = this.findViewById(R.id.start_time);
        this.endTimeText = this.findViewById(R.id.end_time);
        this.playPauseButton = this.findViewById(R.id.play_pause);
        this.playerSeekBar = this.findViewById(R.id.player_seek);
        this.thumbView = this.findViewById(R.id.thumb);
        this.fileNameText = this.findViewById(R.id.filename);
        this.bitrateText = this.findViewById(R.id.bitrate);
        this.cutVideoLayout = this.findViewById(R.id.cut_video);
        this.convertButton = this.findViewById(R.id.convert);
        this.editTagLayout = this.findViewById(R.id.edit_tag);
        this.advanceButton = this.findViewById(R.id.advance);
        // getDrawable may return a shared drawable state, so the tint applied below is set on it
        // before it is used as the convert button's background.
        Drawable drawable = this.getDrawable(R.drawable.exitbtn);
        try {
            // SRC_OVER draws the theme color over the drawable's pixels. As in onBackPressed, a
            // color string that cannot be parsed falls back to the fixed value.
            drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        }
        catch (Exception exception) {
            exception.getMessage();
            drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        this.convertButton.setBackground(drawable);
        // The path comes from shared static state in CommonUtils. If that is null, videoPath keeps
        // its empty default.
        if (CommonUtils.selectedVideoPath != null) {
            this.videoPath = CommonUtils.selectedVideoPath;
        }
        if (this.videoPath != null) {
            this.fileNameText.setText(CommonUtils.getFileName(this.videoPath));
            this.videoView.setVideoPath(this.videoPath);
            // The prepared and completion listeners get this activity, so they can reach its views
            // and fields.
            this.videoView.setOnPreparedListener(new MediaPreparedListener(this));
            this.videoView.setOnCompletionListener(new MediaCompletionListener(this));
            Glide.with(this.hostActivity).load(this.videoPath).into(this.thumbView);
        }
        this.playPauseButton.setOnClickListener(new Video2AudioPlayPauseListener(this));
        this.playerSeekBar.setOnSeekBarChangeListener(new PlayerSeekBarChangeListener(this));
        this.cutVideoLayout.setOnClickListener(new CutVideoClickListener(this));
        this.convertButton.setOnClickListener(new ConvertClickListener(this));
        this.editTagLayout.setOnClickListener(new EditTagClickListener(this));
        this.advanceButton.setOnClickListener(new AdvanceClickListener(this));
        this.updateBitrateColor();
        // The loading dialog is shown before the metadata check below.
        this.loadingDialog = CommonUtils.createProgressDialog(this.hostActivity, "Loading...", false);
        this.loadingDialog.show();
        // The video must contain an audio track to be converted. hasAudio starts at 1 and stays 1
        // only when the has-audio metadata reads exactly "yes". A missing value or any other value
        // clears it.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for an unreadable or unsupported file. The catch shows a toast
            // and treats the file as having no audio.
            retriever.setDataSource(this.videoPath);
            String audioFlag = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            hasAudio = audioFlag != null && audioFlag.equals("yes") ? hasAudio : 0;
        }
        catch (Exception exception) {
            Toast.makeText(this, "File is not supported", Toast.LENGTH_LONG).show();
            hasAudio = 0;
        }
        finally {
            try {
                // release runs whether or not the probe succeeded. Its own exception is swallowed
                // so cleanup cannot replace the outcome already stored in hasAudio.
                retriever.release();
            }
            catch (Exception ignored) {
            }
        }
        if (hasAudio == 0) {
            Toast.makeText(this.hostActivity, "Video has no Audio", Toast.LENGTH_SHORT).show();
            // This opens the exit dialog instead of finishing directly, so the user still confirms
            // before leaving.
            this.onBackPressed();
        }
        FrameLayout bannerContainer = this.findViewById(R.id.relative_bottom1);
        // The banner loads only when ads are enabled and an ad id is configured. Otherwise the
        // container is set to GONE so it takes no space.
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.bannerAdUnitId.equals("")) {
                ((BannerAdView)this.findViewById(R.id.bannerView)).loadBannerAd(this, AdConfig.bannerAdUnitId, new AdEventListener(){

                    @Override
                    public void onLoaded() {
                    }
                });
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the progress loop, which would otherwise keep running for the closed screen.
        this.uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.videoView.pause();
        this.thumbView.setVisibility(View.VISIBLE);
        this.playPauseButton.setImageResource(R.drawable.t_ic_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

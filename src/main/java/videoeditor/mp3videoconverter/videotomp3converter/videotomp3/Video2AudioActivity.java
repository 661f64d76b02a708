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
import com.bumptech.glide.RequestBuilder;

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

public class Video2AudioActivity
extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    public int requestCode = 111;
    public String[] bitrateNames = new String[]{"128kb/s", "192kb/s", "256kb/s", "320kb/s"};
    public ArrayAdapter bitrateAdapter;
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
    public Handler uiHandler = new Handler();
    public TextView presetLabel;
    public Runnable progressRunnable = new Runnable(){

        @Override
        public void run() {
            Video2AudioActivity.this.updateProgress();
        }
    };
    public int selectedFormat;
    public int volume;
    public String[] formatNames = new String[]{"AAC", "M4A", "MP3"};

    /**
     * n selects the list shown: 1 genre, 2 frequency, 3 channel, and any other value fade. The
     * chosen entry is written into textView and the popup closes.
     */
    public void showOptionPopup(final TextView textView, int n) {
        final Dialog dialog2 = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        // A transparent window background lets the layout draw its own shape.
        // requestWindowFeature(1) removes the title and must run before setContentView.
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(R.layout.bg_list_popup);
        LinearLayout layout = (LinearLayout)dialog2.findViewById(R.id.mainLay);
        TextView textView2 = (TextView)dialog2.findViewById(R.id.title);
        String[] arrstring;
        if (n == 1) {
            textView2.setText("Genre");
            arrstring = this.getResources().getStringArray(R.array.genre);
        } else if (n == 2) {
            textView2.setText("Frequency");
            arrstring = this.getResources().getStringArray(R.array.frequency);
        } else if (n == 3) {
            textView2.setText("Channel");
            arrstring = this.getResources().getStringArray(R.array.channel);
        } else {
            textView2.setText("Fade");
            arrstring = this.getResources().getStringArray(R.array.fade);
        }
        ListView listView = (ListView)dialog2.findViewById(R.id.list);
        final ArrayList arrayList = new ArrayList();
        int n2 = arrstring.length;
        int n3 = 0;
        while (n3 < n2) {
            arrayList.add(arrstring[n3]);
            ++n3;
        }
        listView.setAdapter(new StringListAdapter(this, arrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
                if (n == 4) {
                    if (((String)arrayList.get(n)).equals("off")) {
                        textView.setText((CharSequence)arrayList.get(n));
                    } else {
                        textView.setText((CharSequence)arrayList.get(n));
                    }
                } else {
                    textView.setText((CharSequence)arrayList.get(n));
                }
                // The dialog is dismissed only if it is still showing, so a repeated tap does not
                // dismiss it twice.
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
            }
        });
        dialog2.show();
    }

    /**
     * Each call posts the shared progressRunnable again, so once started this repeats roughly
     * every 10 ms on uiHandler. The seek bar max is reset every tick because the duration is only
     * known once the video is prepared.
     */
    public void updateProgress() {
        this.playerSeekBar.setMax(this.videoView.getDuration());
        this.startTimeText.setText(CommonUtils.formatDuration(this.videoView.getCurrentPosition()));
        this.playerSeekBar.setProgress(this.videoView.getCurrentPosition());
        this.uiHandler.postDelayed(this.progressRunnable, 10L);
    }

    /**
     * Format 1 (AAC) shows the bitrate label in the translucent colour. The other formats show it
     * in plain white.
     */
    public void updateBitrateColor() {
        int n = this.selectedFormat;
        if (n == 1) {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white_tra));
        } else if (n == 2) {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.bitrateText.setTextColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Values above 100 are ignored, and nothing changes when the second argument is 0, so the bar
     * and label only move together for 0..100.
     */
    public void setVolumePercent(int n, int n2) {
        if (n2 != 0 && n <= 100) {
            this.progressSeekBar.setProgress(n);
            this.percentText.setText(n + "%");
        }
    }

    @Override
    public void onActivityResult(int n, int n2, @Nullable Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n != this.requestCode) {
            return;
        }
        if (n2 == -1) {
            this.videoPath = CommonUtils.outputPath;
            this.videoView.setVideoPath(this.videoPath);
            this.endTimeText.setText(CommonUtils.formatDuration(this.videoView.getDuration()));
            ((RequestBuilder)((RequestBuilder)Glide.with(this.hostActivity).load(this.videoPath).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.thumbView);
        } else {
            // On cancel the existing path is set again so the player reloads the same video.
            this.videoView.setVideoPath(this.videoPath);
        }
    }

    @Override
    public void onBackPressed() {
        // Paused, not stopped, so play works again if the user chooses to stay.
        this.videoView.pause();
        Dialog exitDialog = new Dialog(this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.requestWindowFeature(1);
        exitDialog.setContentView(R.layout.exitdialog);
        exitDialog.setCancelable(false);
        ((TextView)exitDialog.findViewById(R.id.no)).setOnClickListener(new ExitDialogNoListener(this, exitDialog));
        ((TextView)exitDialog.findViewById(R.id.yes)).setOnClickListener(new ExitDialogYesListener(this, exitDialog));
        // AdConfig.themeColor may not parse as a colour. In that case the no button falls back to
        // a fixed blue instead of failing.
        try {
            ((TextView)exitDialog.findViewById(R.id.no)).setTextColor(Color.parseColor(AdConfig.themeColor));
        }
        catch (Exception exception) {
            exception.getMessage();
            TextView noButton = (TextView)exitDialog.findViewById(R.id.no);
            String fallbackColor = AdConfig.appOpenAdUnitIdPrimary;
            noButton.setTextColor(Color.parseColor("#0179F1"));
        }
        exitDialog.show();
    }

    /**
     * The saved language is applied before super.onCreate and setContentView so that the layout
     * and string resources inflate in the chosen locale.
     */
    @Override
    public void onCreate(Bundle bundle) {
        this.languagePrefs = this.getSharedPreferences("language_change", 0);
        String string2 = this.languagePrefs.getString("check_language", "");
        this.languagePrefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(string2, this);
        super.onCreate(bundle);
        this.setContentView(R.layout.bg_activity_video2_audio);
        this.hostActivity = this;
        this.formatSpinner = (Spinner)this.findViewById(R.id.spinner);
        this.bitrateSpinner = (Spinner)this.findViewById(R.id.bitmapspin);
        this.bitrateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.bitrateNames);
        this.bitrateAdapter.setDropDownViewResource(R.layout.spinner_item);
        this.bitrateSpinner.setAdapter(this.bitrateAdapter);
        this.bitrateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            // Positions follow bitrateNames. For example, position 2 yields "256". Any other
            // position leaves the previous value in place.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
                if (n == 0) {
                    Video2AudioActivity.this.bitrateValue = "128";
                } else if (n == 1) {
                    Video2AudioActivity.this.bitrateValue = "192";
                } else if (n == 2) {
                    Video2AudioActivity.this.bitrateValue = "256";
                } else if (n == 3) {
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

            // Spinner positions 0..2 (AAC, M4A, MP3) are stored as 1..3. This matches the value 1
            // set as the default in onCreate for the first entry.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
                if (n == 0) {
                    Video2AudioActivity.this.selectedFormat = 1;
                    Video2AudioActivity.this.updateBitrateColor();
                } else if (n == 1) {
                    Video2AudioActivity.this.selectedFormat = 2;
                    Video2AudioActivity.this.updateBitrateColor();
                } else if (n == 2) {
                    Video2AudioActivity.this.selectedFormat = 3;
                    Video2AudioActivity.this.updateBitrateColor();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.backButton = (ImageView)this.findViewById(R.id.back);
        TextView titleView = (TextView)this.findViewById(R.id.title);
        TextView secondTitleView = (TextView)this.findViewById(R.id.title);
        this.backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Video2AudioActivity.this.onBackPressed();
            }
        });
        // These defaults must agree with the spinners' initial positions, so 1 and "128"
        // correspond to index 0 of both spinners. n is reused below as the has-audio flag.
        int n = 1;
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
        this.videoView = (VideoView)this.findViewById(R.id.bg_video);
        this.startTimeText = (TextView)this.findViewById(R.id.start_time);
        this.endTimeText = (TextView)this.findViewById(R.id.end_time);
        this.playPauseButton = (ImageView)this.findViewById(R.id.play_pause);
        this.playerSeekBar = (SeekBar)this.findViewById(R.id.player_seek);
        this.thumbView = (ImageView)this.findViewById(R.id.thumb);
        this.fileNameText = (TextView)this.findViewById(R.id.filename);
        this.bitrateText = (TextView)this.findViewById(R.id.bitrate);
        TextView txt_bitrate = findViewById(R.id.txt_bitrate);
        TextView txt_format = findViewById(R.id.txt_format);
        this.cutVideoLayout = (LinearLayout)this.findViewById(R.id.cut_video);
        this.convertButton = (TextView)this.findViewById(R.id.convert);
        this.editTagLayout = (LinearLayout)this.findViewById(R.id.edit_tag);
        this.advanceButton = (TextView)this.findViewById(R.id.advance);
        Drawable drawable = this.getDrawable(R.drawable.exitbtn);
        // The convert button is tinted with the theme colour. If that colour fails to parse, the
        // same fixed blue fallback is used, as in the exit dialog.
        try {
            drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        }
        catch (Exception exception) {
            exception.getMessage();
            String fallbackColor = AdConfig.appOpenAdUnitIdPrimary;
            drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        this.convertButton.setBackground(drawable);
        // A path selected elsewhere replaces the default empty string. Otherwise the player is
        // given "".
        if (CommonUtils.selectedVideoPath != null) {
            this.videoPath = CommonUtils.selectedVideoPath;
        }
        String string3 = this.videoPath;
        if (string3 != null) {
            this.fileNameText.setText(CommonUtils.getFileName(string3));
            this.videoView.setVideoPath(this.videoPath);
            // The prepared and completion listeners are attached only when a path is set, together
            // with the thumbnail load.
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
        // This loading dialog is created not cancelable and is shown before the metadata check.
        this.loadingDialog = CommonUtils.createProgressDialog(this.hostActivity, "Loading...", false);
        this.loadingDialog.show();
        string3 = this.videoPath;
        // The video must contain an audio track to be converted. n starts at 1 and stays 1 only
        // when the has-audio metadata reads exactly "yes". A missing value or any other value
        // clears it.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(string3);
            // 16 is METADATA_KEY_HAS_AUDIO
            string2 = retriever.extractMetadata(16);
            n = string2 != null && string2.equals("yes") ? n : 0;
        }
        catch (Exception exception) {
            Toast.makeText(this, "File is not supported", 1).show();
            n = 0;
        }
        finally {
            try {
                retriever.release();
            }
            catch (Exception ignored) {
            }
        }
        // This calls onBackPressed rather than finish, so the user sees the exit dialog instead of
        // the screen closing at once.
        if (n == 0) {
            Toast.makeText(this.hostActivity, "Video has no Audio", 0).show();
            this.onBackPressed();
        }
        FrameLayout bannerContainer = (FrameLayout)this.findViewById(R.id.relative_bottom1);
        // The banner loads only when ads are enabled and an ad id is configured. Otherwise the
        // container is set to GONE (8) so it takes no space.
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.bannerAdUnitId.equals("")) {
                ((BannerAdView)this.findViewById(R.id.bannerView)).loadBannerAd(this, AdConfig.bannerAdUnitId, new AdEventListener(){

                    @Override
                    public void onLoaded() {
                    }
                });
            } else {
                bannerContainer.setVisibility(8);
            }
        } else {
            bannerContainer.setVisibility(8);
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
        this.thumbView.setVisibility(0);
        this.playPauseButton.setImageResource(R.drawable.t_ic_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Lets the user order the songs in the static selectedSongs list and joins them into one MP3 with
 * FFmpeg. onCreate wraps each song in a Pair keyed by its starting index and shows the pairs in a
 * vertical drag list. It also starts DurationTask, which adds up the song lengths in the
 * background behind a loading dialog. Tapping Done copies the songs back in songItems order,
 * builds an input-plus-concat-filter command for a new timestamped file, opens a progress popup
 * and hands the command to FfmpegExecutor. Back opens a confirm dialog instead of leaving at once.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.AdEventListener;
import app.ads4.AdConfig;
import app.callbacks.CallbackDispatcher;
import app.converter.listeners.CancelFFmpegListener;
import app.converter.listeners.CommonUtils;
import app.converter.listeners.MergeDialogDismissListener;
import app.converter.listeners.MergeDialogFinishListener;
import app.converter.listeners.MergeProgressListener;
import app.ui.PlaylistDragAdapter;

import com.arthenica.mobileffmpeg.Config;
import com.woxthebox.draglistview.DragListView;

import models.MediaItem;

import ffmpeg.FfmpegExecutor;

import language.LanguageHelper;

import java.io.File;
import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;

public class MergeMusicActivity extends AppCompatActivity {
    /**
     * Static, so it carries the song list into this screen. It is rewritten from songItems when
     * Done is tapped, and DurationTask reads it on a background thread.
     */
    public static ArrayList<MediaItem> selectedSongs = new ArrayList();
    /**
     * Each pair holds the song's position at load time as a Long, plus the song itself. The drag
     * adapter is given this list.
     */
    public ArrayList<Pair<Long, MediaItem>> songItems = new ArrayList();
    public ImageView backButton;
    public TextView doneButton;
    public TextView cancelButton;
    public SeekBar progressSeekBar;
    public Dialog progressPopup;
    public DragListView dragList;
    /**
     * Sum of all song lengths in whole seconds. onPreExecute resets it to 0 and doInBackground
     * writes it.
     */
    public int totalDurationSeconds;
    public ProgressDialog loadingDialog;

    public NativeAdView nativeAdView;
    public FrameLayout bottomLayout;

    public AppCompatActivity activity;
    public SharedPreferences lanPrefs;
    public int mergeProgress;
    public TextView progressText;

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a dialog that is not cancelable, so it closes only
        // through the listeners on its no and yes views.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.no)).setOnClickListener(new MergeDialogDismissListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.yes)).setOnClickListener(new MergeDialogFinishListener(this, dialog));
        // The no label takes the theme color, falling back to a fixed color when
        // AdConfig.themeColor does not parse.
        try {
            ((TextView) dialog.findViewById(R.id.no)).setTextColor(Color.parseColor(AdConfig.themeColor));
        } catch (Exception e) {
            e.getMessage();
            ((TextView) dialog.findViewById(R.id.no)).setTextColor(Color.parseColor("#0179F1"));
        }
        dialog.show();
    }

    @SuppressLint({"CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        lanPrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String lan = lanPrefs.getString("check_language", "");
        boolean check = lanPrefs.getBoolean("checkkk",false);
        LanguageHelper.applyLanguage(lan, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_merge_music);
        this.activity = this;
        TextView textView = (TextView) findViewById(R.id.title);
        this.bottomLayout = findViewById(R.id.relative_bottom1);
        TextView title = findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.doneButton = (TextView) findViewById(R.id.done);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MergeMusicActivity.this.onBackPressed();
            }
        });
        this.dragList = (DragListView) findViewById(R.id.list);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the shared list and refills it from songItems, so the order songItems has
                // at this moment becomes the merge order.
                MergeMusicActivity.selectedSongs.clear();
                for (int i = 0; i < MergeMusicActivity.this.songItems.size(); i++) {
                    MergeMusicActivity.selectedSongs.add((MediaItem) ((Pair) MergeMusicActivity.this.songItems.get(i)).second);
                }
                // Output goes to a folder named by the amerge string under CommonUtils' output
                // directory. mkdirs creates any missing folders and does nothing when the folder
                // already exists.
                File dir = new File(CommonUtils.getOutputDirectory(activity) + File.separator + CommonUtils.getStringResource(activity, R.string.amerge));
                dir.mkdirs();
                String filePath = new File(dir.getAbsolutePath(), "merge_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();

                File file = new File(filePath);
                // The millisecond timestamp makes a name clash unlikely, but any file already at
                // that path is removed before FFmpeg writes to it.
                if (file.exists()) {
                    file.delete();
                }
                // Builds one stream label per input. For 3 songs the graph becomes
                // [0:0][1:0][2:0]concat=n=3:v=0:a=1[out], joining the first stream of each input
                // into one audio output labeled out, with no video.
                String filterString = "";
                for (int index = 0; index < MergeMusicActivity.selectedSongs.size(); index++) {
                    filterString = filterString + "[" + index + ":0]";
                }
                String filterFlag = "-filter_complex";
                String filterGraph = filterString + "concat=n=" + MergeMusicActivity.selectedSongs.size() + ":v=0:a=1[out]";
                String mapFlag = "-map";
                String mapLabel = "[out]";
                int count = MergeMusicActivity.selectedSongs.size();
                String[] input = new String[(count * 2)];
                int slot = 0;
                // Writes "-i" and the path as pairs. slot / 2 is the song index, so 3 songs fill 6
                // slots.
                while (slot < count * 2) {
                    input[slot] = "-i";
                    input[slot + 1] = MergeMusicActivity.selectedSongs.get(slot / 2).path;
                    slot += 2;
                }
                String[] outputArgs = new String[]{filterFlag, filterGraph, mapFlag, mapLabel, filePath};
                // The 5 added slots hold outputArgs after the inputs. For 2 songs the 9-entry
                // command is -i, path0, -i, path1, -filter_complex, graph, -map, [out], filePath.
                int commandLength = input.length + 5;
                String[] command = new String[commandLength];
                for (int index = 0; index < command.length; index++) {
                    if (index < input.length) {
                        command[index] = input[index];
                    } else {
                        command[index] = outputArgs[index - input.length];
                    }
                }
                // A fresh popup is built on every Done tap. It is not cancelable, so a back press
                // does not close it while FFmpeg runs.
                MergeMusicActivity.this.progressPopup = new Dialog(MergeMusicActivity.this);
                MergeMusicActivity.this.progressPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                MergeMusicActivity.this.progressPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MergeMusicActivity.this.progressPopup.setContentView(R.layout.bg_progress_popup);
                MergeMusicActivity.this.progressPopup.setCancelable(false);
                MergeMusicActivity.this.progressSeekBar = (SeekBar) MergeMusicActivity.this.progressPopup.findViewById(R.id.progress_seek);
                MergeMusicActivity.this.cancelButton = (TextView) MergeMusicActivity.this.progressPopup.findViewById(R.id.cancelbtn);
                Drawable drawable = MergeMusicActivity.this.getDrawable(R.drawable.exitbtn);
                try {
                    drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                } catch (Exception e) {
                    e.getMessage();
                    drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                }
                MergeMusicActivity.this.cancelButton.setBackground(drawable);
                MergeMusicActivity.this.cancelButton.setOnClickListener(new CancelFFmpegListener(MergeMusicActivity.this));
                // The seek bar works as a 0 to 100 display, and disabling it stops the user from
                // dragging it.
                MergeMusicActivity.this.progressSeekBar.setMax(100);
                MergeMusicActivity.this.progressSeekBar.setEnabled(false);
                MergeMusicActivity.this.progressText = (TextView) MergeMusicActivity.this.progressPopup.findViewById(R.id.progress_text);
                MergeMusicActivity.this.progressPopup.show();
                Config.b = new MergeProgressListener(MergeMusicActivity.this);
                // The command runs with a CallbackDispatcher given this activity and the output
                // path. The progress popup is already showing when it starts.
                FfmpegExecutor.execute(command, new CallbackDispatcher(MergeMusicActivity.this, filePath));
            }
        });
        Drawable drawable1 = getDrawable(R.drawable.exitbtn);
        try {
            drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e2) {
            e2.getMessage();
            drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        this.doneButton.setBackground(drawable1);
        // songItems is cleared before filling, so each song appears once, with keys 0, 1, 2 and so
        // on in selectedSongs order.
        this.songItems.clear();
        for (int index = 0; index < selectedSongs.size(); index++) {
            this.songItems.add(new Pair((long) index, selectedSongs.get(index)));
        }
        // The dialog is created here and shown by DurationTask.onPreExecute, which runs on this
        // thread as soon as execute is called.
        this.loadingDialog = CommonUtils.createProgressDialog(this.activity, "Loading...", false);
        DurationTask songLoader = new DurationTask();
        songLoader.execute(new String[0]);
        this.dragList.setLayoutManager(new LinearLayoutManager(this.activity));
        PlaylistDragAdapter listAdapter = new PlaylistDragAdapter(this.songItems, (int) R.layout.bg_merge_list_adapter, (int) R.id.drag, true, this.activity);
        DragListView dragListView = this.dragList;
        dragListView.setAdapter(listAdapter, false);
        // Dragging is limited to vertical moves within the single column.
        this.dragList.setCanDragHorizontally(false);
        this.nativeAdView = (NativeAdView) findViewById(R.id.destinyNativeAds);
        FrameLayout bottomLayout1 = (FrameLayout) findViewById(R.id.relative_bottom1);
        // The ad is loaded only when a network is available and an ad unit id is set. Otherwise
        // the bottom area is hidden.
        if (AdConfig.isNetworkAvailable(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                this.nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {
                    }
                });
            } else {
                bottomLayout1.setVisibility(View.GONE);
            }
        } else {
            bottomLayout1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Under AsyncTask, onPreExecute and onPostExecute run on the main thread and doInBackground
     * runs on a worker thread that reads the static song list.
     */
    public class DurationTask extends AsyncTask<String, Void, String> {
        public DurationTask() {
        }

        @Override
        public String doInBackground(String... strings) {
            long totalDuration = 0;
            // Each song is opened with a fresh MediaPlayer. A path that fails to set or prepare
            // adds 0, and the player is released either way. For example, 2500 ms and 3700 ms sum
            // to 6200 ms, which is stored as 6 seconds because integer division drops the
            // remainder.
            for (int i = 0; i < MergeMusicActivity.selectedSongs.size(); i++) {
                String path = MergeMusicActivity.selectedSongs.get(i).path;
                long duration = 0;
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(path);
                    mp.prepare();
                    duration = (long) mp.getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mp.release();
                totalDuration += duration;
            }
            MergeMusicActivity.this.totalDurationSeconds = (int) (totalDuration / 1000);
            return null;
        }

        @Override
        public void onPreExecute() {
            // Shows the loading dialog and resets the total before the background work starts.
            MergeMusicActivity.this.loadingDialog.show();
            MergeMusicActivity.this.totalDurationSeconds = 0;
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String s) {
            // Any failure while dismissing is ignored. The dialog field is set to null after the
            // attempt whether or not dismiss threw.
            try {
                if (MergeMusicActivity.this.loadingDialog != null && MergeMusicActivity.this.loadingDialog.isShowing()) {
                    MergeMusicActivity.this.loadingDialog.dismiss();
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                MergeMusicActivity.this.loadingDialog = null;
                throw th;
            }
            MergeMusicActivity.this.loadingDialog = null;
            super.onPostExecute(s);
        }
    }
}

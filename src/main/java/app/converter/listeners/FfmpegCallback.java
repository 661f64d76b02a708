/*
 * Receives the result of an asynchronous FFmpeg run started from the video cutter and decides what
 * comes next. On success it follows one of three paths set by the shared CommonUtils.isConverting
 * flag and the audioOnly field. When not converting, it returns RESULT_OK to the screen that
 * opened the cutter. When converting video, it starts a second FFmpeg pass that rescales
 * CommonUtils.outputPath into a new timestamped file. Otherwise the output is scanned, list
 * screens are closed and the player is opened, possibly behind an interstitial ad. A failure other
 * than code 255 shows a toast and closes the progress popup.
 */
package app.converter.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.Objects;

import app.ads4.AdConfig;
import app.callbacks.CallbackDispatcher;
import ffmpeg.CommandCallback;
import ffmpeg.FfmpegExecutor;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.FolderActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoListActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video_Player;

public final class FfmpegCallback implements CommandCallback {
    private final boolean audioOnly;
    private final int scale;
    private final VideoCutActivity activity;

    public FfmpegCallback(VideoCutActivity activity, boolean audioOnly, int scale) {
        this.activity = activity;
        this.audioOnly = audioOnly;
        this.scale = scale;
    }

    @Override
    public final void onCommandResult(long executionId, int returnCode) {
        VideoCutActivity activity = this.activity;
        boolean audioOnly = this.audioOnly;
        int scale = this.scale;
        int i = VideoCutActivity.DEFAULT_RESOLUTION;
        Objects.requireNonNull(activity);
        // Return code 0 means the FFmpeg run succeeded.
        if (returnCode == 0) {
            activity.videoView.stopPlayback();
            // isConverting false is the state CutVideoClickListener sets before opening the cutter
            // for a trim, so here the cutter only closes its popup, reports RESULT_OK and
            // finishes.
            if (!CommonUtils.isConverting) {
                if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
                    activity.progressPopup.dismiss();
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (!audioOnly) {
                String filePath = CommonUtils.outputPath;
                File folder = new File(CommonUtils.getOutputDirectory(activity.activity)
                        + "/" + CommonUtils.getStringResource(activity.activity, R.string.vcut1));
                // mkdirs creates the subfolder and any missing parents; an existing folder is left
                // as it is.
                folder.mkdirs();
                // The millisecond timestamp gives each run its own name of the form
                // cut_<millis>.mp4.
                String file = folder.getAbsolutePath() + "/cut_" + System.currentTimeMillis() + ".mp4";

                File outputFile = new File(file);
                if (outputFile.exists()) outputFile.delete();
                outputFile.toString();
                // A landscape preview (wider than tall) fixes the height at scale and lets the
                // width follow, while a portrait preview fixes the width instead; -2 keeps the
                // free side even and in proportion. For example, scale 720 on a 1920x1080 source
                // gives scale=-2:720, about 1280x720.
                String[] command = activity.videoView.getWidth() > activity.videoView.getHeight()
                        ? new String[]{"-i", filePath, "-vf", "scale=-2:" + scale + ":force_original_aspect_ratio=increase", file}
                        : new String[]{"-i", filePath, "-vf", "scale=" + scale + ":-2:force_original_aspect_ratio=increase", file};
                // Selected span divided by 1000: left 5000 and right 65000 give 60, and integer
                // division drops any remainder.
                int rightProgress = (activity.sliceSeekBar.getRightProgress() - activity.sliceSeekBar.getLeftProgress()) / 1000;
                // The CutProgressListener is built from that span and stored before executeAsync
                // is called, so it is in place when the run starts.
                Config.b = new CutProgressListener(activity, rightProgress);
                // The second run reports to a CallbackDispatcher holding the new file path, not to
                // this callback.
                FfmpegExecutor.executeAsync(command, new CallbackDispatcher(activity, file));
            } else {
                // Audio-only output needs no further pass; the file at CommonUtils.outputPath is
                // scanned into the media store.
                String filePath = CommonUtils.outputPath;
                MediaScannerConnection.scanFile(activity.activity,
                        new String[]{filePath},
                        new String[]{"video/*"},
                        null);
                if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
                    activity.progressPopup.dismiss();
                }
                CommonUtils.folderPath = filePath;
                // The open folder and video-list screens, reached through their static fields, are
                // finished; fields that are null are skipped.
                Activity folderActivity = FolderActivity.currentActivity;
                if (folderActivity != null) {
                    folderActivity.finish();
                }
                Activity listActivity = VideoListActivity.listActivity;
                if (listActivity != null) {
                    listActivity.finish();
                }
                // The player opens right away when offline or when no interstitial unit id is set;
                // otherwise VideoPlayerLauncher opens it once the ad flow ends.
                if (AdConfig.isNetworkAvailable(activity.activity)) {
                    if (!AdConfig.interstitialAdUnitId.equals("")) {
                        AdConfig.showInterstitialAd(activity.activity, AdConfig.interstitialAdUnitId, new VideoPlayerLauncher(activity));
                    } else {
                        Intent playerIntent = new Intent(activity.activity, Video_Player.class);
                        playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.activity.startActivity(playerIntent);
                    }
                } else {
                    Intent playerIntent = new Intent(activity.activity, Video_Player.class);
                    playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.activity.startActivity(playerIntent);
                }
                // The cutter finishes right after starting the player or the ad, without waiting
                // for either.
                activity.finish();
            }
        } else if (returnCode != 255) {
            Toast.makeText(activity.activity, "Failed", Toast.LENGTH_SHORT).show();
            if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
                activity.progressPopup.dismiss();
            }
            String.format("Async command execution failed with returnCode=%d.", returnCode);
        }
    }
}

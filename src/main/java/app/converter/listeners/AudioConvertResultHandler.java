/*
 * Reacts to the result code of an ffmpeg command that writes an audio file for
 * Video2AudioActivity. On code 0 it closes the progress dialog, turns the convert button back on,
 * and publishes the output path in CommonUtils. It then finishes the folder and video list
 * screens, has the media scanner index the file, and opens MusicPlayerActivity. When the network
 * is up and an interstitial unit id is set, the player opens only after the ad flow. Code 255 only
 * deletes the partial output; any other code deletes it, resets the UI and shows a "Failed" toast.
 */
package app.converter.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

import app.ads4.AdConfig;
import ffmpeg.CommandCallback;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.FolderActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoListActivity;

public class AudioConvertResultHandler implements CommandCallback {
    public final Video2AudioActivity activity;
    public final String outputPath;

    public AudioConvertResultHandler(Video2AudioActivity activity, String outputPath, String inputPath) {
        this.activity = activity;
        this.outputPath = outputPath;

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCommandResult(long executionId, int returnCode) {
        // Zero is the success code. 255 and every other code fall through to the cleanup branches
        // below.
        if (returnCode == 0) {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            activity.convertButton.setEnabled(true);
            // The path goes into shared static state so other screens can find the new file. The
            // media scan below reads it back from there.
            CommonUtils.outputPath = outputPath;

            // Each picker screen is reached through a static reference and finished only if it is
            // set, since either may never have been opened in this session.
            if (FolderActivity.currentActivity != null) {
                FolderActivity.currentActivity.finish();
            }
            if (VideoListActivity.listActivity != null) {
                VideoListActivity.listActivity.finish();
            }

            // Registers the new file with the media store under an audio MIME type; no completion
            // callback is passed, so nothing waits on the scan.
            MediaScannerConnection.scanFile(activity, new String[]{CommonUtils.outputPath}, new String[]{"audio/*"}, null);

            // Each of the three branches ends by starting MusicPlayerActivity: after the ad, with
            // no unit id, or offline.
            if (AdConfig.isNetworkAvailable(activity)) {
                if (!AdConfig.interstitialAdUnitId.equals("")) {
                    // The player launch sits inside onFinished, so it happens only when the ad
                    // helper reports that its flow is over.
                    AdConfig.loadInterstitialAd(activity.hostActivity, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                        @Override
                        public void onFinished() {
                            Intent resultIntent = new Intent(activity, MusicPlayerActivity.class);
                            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(resultIntent);
                        }
                    });

                } else {

                    Intent resultIntent = new Intent(activity, MusicPlayerActivity.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(resultIntent);
                }
            } else {
                Intent resultIntent = new Intent(activity, MusicPlayerActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(resultIntent);
            }

            return;
        } else if (returnCode == 255) {
            if (new File(this.outputPath).exists()) {
                new File(this.outputPath).delete();
            }
            return;
        } else {
            // For a failure code, the half-written file is deleted so it does not linger in the
            // output folder. The button and dialog are then reset so the user can start again.
            if (new File(this.outputPath).exists()) {
                new File(this.outputPath).delete();
            }

            activity.convertButton.setEnabled(true);

            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            Toast.makeText(activity.hostActivity, "Failed", Toast.LENGTH_LONG).show();
            String.format("Async command execution failed with returnCode=%d.", Integer.valueOf(returnCode));
            return;

        }
    }


}

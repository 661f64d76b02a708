/*
 * Handles the ffmpeg result for an audio conversion started from Video2AudioActivity. On success
 * it dismisses the dialog, re-enables the convert button, and stores the output path in
 * CommonUtils. It then finishes the picker screens, indexes the file with the media scanner, and
 * opens MusicPlayerActivity, first routing through an interstitial ad when the host activity
 * reports a network and an ad unit id exists. Code 255 removes only the partial file. Other codes
 * also reset the UI and show a "Failed" toast.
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

public class AudioConvertResultHandlerWithCheck implements CommandCallback {
    public final Video2AudioActivity activity;
    public final String outputPath;

    public AudioConvertResultHandlerWithCheck(Video2AudioActivity activity, String outputPath, String inputPath) {
        this.activity = activity;
        this.outputPath = outputPath;

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCommandResult(long executionId, int returnCode) {
        // Success is code 0; 255 and any other value reach the cleanup branches further down.
        if (returnCode == 0) {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            activity.convertButton.setEnabled(true);
            // Shared static path that the media scan below and other screens read for the newest
            // output.
            CommonUtils.outputPath = outputPath;

            // Both picker screens are closed only when their static references are set, so a flow
            // that skipped either screen does not fail here.
            if (FolderActivity.currentActivity != null) {
                FolderActivity.currentActivity.finish();
            }
            if (VideoListActivity.listActivity != null) {
                VideoListActivity.listActivity.finish();
            }

            // Adds the file to the media store as audio so it shows up in media queries, without
            // waiting for the scan to finish.
            MediaScannerConnection.scanFile(activity, new String[]{CommonUtils.outputPath}, new String[]{"audio/*"}, null);

            // Network availability is checked against hostActivity. Without a network, or without
            // a unit id, the player opens directly.
            if (AdConfig.isNetworkAvailable(activity.hostActivity)) {

                if (!AdConfig.interstitialAdUnitId.equals("")) {


                    // MusicPlayerActivity is started from onFinished, so the launch is delayed
                    // until the ad helper ends its flow.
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
            if (new File(this.outputPath).exists()) {
                new File(this.outputPath).delete();
            }

            activity.convertButton.setEnabled(true);

            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            Toast.makeText(activity.hostActivity, "Failed", Toast.LENGTH_LONG).show();

            return;

        }
    }


}

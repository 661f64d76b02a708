/*
 * Handles the ffmpeg result for an audio conversion from Video2AudioActivity, without any ad step.
 * Code 0 closes the dialog, re-enables the convert button, and saves the output path in
 * CommonUtils. It then finishes the folder and video list screens, scans the file into the media
 * store, and opens MusicPlayerActivity. Code 255 deletes the partial file only; other codes delete
 * it, reset the UI and show a "Failed" toast.
 */
package app.converter.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

import ffmpeg.CommandCallback;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.FolderActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoListActivity;

public class AudioConvertResultSimpleHandler implements CommandCallback {
    public final Video2AudioActivity activity;
    public final String outputPath;

    public AudioConvertResultSimpleHandler(Video2AudioActivity activity, String outputPath, String inputPath) {
        this.activity = activity;
        this.outputPath = outputPath;

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCommandResult(long executionId, int resCode) {
        // Zero means success; the result code is compared against 0, then 255, and anything else
        // counts as a failure.
        if (resCode == 0) {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            activity.convertButton.setEnabled(true);
            CommonUtils.outputPath = outputPath;

            // The picker screens are finished through static references, each only when set.
            if (FolderActivity.currentActivity != null) {
                FolderActivity.currentActivity.finish();
            }
            if (VideoListActivity.listActivity != null) {
                VideoListActivity.listActivity.finish();
            }


            // Indexes the new file as audio so it becomes visible in media queries.
            MediaScannerConnection.scanFile(activity, new String[]{CommonUtils.outputPath}, new String[]{"audio/*"}, null);


            // The player opens straight after the scan request, with no ad or network check in
            // between.
            Intent resultIntent = new Intent(activity, MusicPlayerActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(resultIntent);

        } else if (resCode == 255) {
            if (new File(this.outputPath).exists()) {
                new File(this.outputPath).delete();
            }
            return;
        } else {
            // Any other code: the partial file is removed, and the button and dialog are reset
            // before the toast.
            if (new File(this.outputPath).exists()) {
                new File(this.outputPath).delete();
            }

            activity.convertButton.setEnabled(true);

            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }

            Toast.makeText(activity.hostActivity, "Failed", Toast.LENGTH_LONG).show();

        }
    }
}

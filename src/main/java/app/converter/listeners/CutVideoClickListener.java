/*
 * Click handler on the conversion screen that opens the video cutter, clearing two shared flags
 * first and waiting for a result under the activity's request code.
 */
package app.converter.listeners;

import android.content.Intent;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class CutVideoClickListener implements View.OnClickListener {
    private final Video2AudioActivity activity;

    public CutVideoClickListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opened for a trim: the cutter hands the cut back instead of saving it.
        CommonUtils.isConverting = CommonUtils.resolutionEnabled = false;
        // Preview playback is stopped before the cutter starts so it does not keep playing behind
        // the new screen.
        this.activity.videoView.stopPlayback();
        Intent intent = new Intent(this.activity.hostActivity, VideoCutActivity.class);
        Video2AudioActivity activity = this.activity;
        // Started for a result, so the activity's result handler runs when the cutter returns;
        // FfmpegCallback sets RESULT_OK on the trim path.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}

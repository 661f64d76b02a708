/*
 * Stops work for a VideoCutActivity: when its progress popup is showing and the activity is not
 * finishing, the popup is dismissed and Config.nativeFFmpegCancel is called.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

import java.util.concurrent.atomic.AtomicLong;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;
import ffmpeg.FfmpegExecutor;

public class CancelClickListener implements View.OnClickListener {
    private final VideoCutActivity activity;

    public CancelClickListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
            if (!activity.isFinishing() && activity.progressPopup != null) {
                activity.progressPopup.dismiss();
                AtomicLong executionId = FfmpegExecutor.executionId;
                Config.nativeFFmpegCancel(0L);
            }
        }
        // Shown on every click, even when no popup was showing and nothing was cancelled.
        Toast.makeText(activity, "Progress Stopped", Toast.LENGTH_SHORT).show();
    }
}

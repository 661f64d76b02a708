/*
 * Click handler for MergeMusicActivity's progress popup. It closes the popup if it is showing,
 * asks mobile-ffmpeg to cancel the native run, and confirms with a short toast.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

import java.util.concurrent.atomic.AtomicLong;

import ffmpeg.FfmpegExecutor;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;

public class CancelFFmpegListener implements View.OnClickListener {
    public final MergeMusicActivity activity;


    public CancelFFmpegListener(MergeMusicActivity mergeMusicActivity) {
        this.activity = mergeMusicActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
            activity.progressPopup.dismiss();
        }

        AtomicLong executionId = FfmpegExecutor.executionId;
        // The cancel goes through mobile-ffmpeg's native call, passing 0 as the execution id.
        Config.nativeFFmpegCancel(0L);

        Toast.makeText(activity, "Progress Stopped", Toast.LENGTH_SHORT).show();
    }


}

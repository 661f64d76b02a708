/*
 * Stops a running conversion on the video-to-audio screen. It closes the progress dialog, turns
 * the convert button back on so a new run can be started, and then cancels FFmpeg through the
 * native call before showing a toast.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

import java.util.concurrent.atomic.AtomicLong;

import ffmpeg.FfmpegExecutor;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioCancelListener implements View.OnClickListener {
    private final Video2AudioActivity activity;

    public Video2AudioCancelListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        this.activity.convertButton.setEnabled(true);
        AtomicLong idCounter = FfmpegExecutor.idCounter;
        Config.nativeFFmpegCancel(0L);
        Toast.makeText(this.activity, "Progress Stopped", Toast.LENGTH_SHORT).show();
    }
}

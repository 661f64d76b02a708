/*
 * Runs when the conversion screen's video is ready. It closes and drops the loading dialog, shows
 * the total length in the end-time label, and backs out of the screen when the reported duration
 * is zero.
 */
package app.converter.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import java.util.Objects;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    private final Video2AudioActivity activity;

    public MediaPreparedListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        Video2AudioActivity activity = this.activity;
        int i = Video2AudioActivity.INITIAL_STATE;
        Objects.requireNonNull(activity);
        try {
            // Errors while dismissing are swallowed, and the finally block still clears
            // loadingDialog, so a failed dismiss never blocks the duration setup.
            try {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            } finally {
                activity.loadingDialog = null;
            }
            activity.endTimeText.setText(CommonUtils.formatDuration(activity.videoView.getDuration()));
            // A zero duration is treated as an unplayable file: a toast is shown and onBackPressed
            // leaves the screen.
            if (activity.videoView.getDuration() == 0) {
                Toast.makeText(activity.hostActivity, "Video Not Supported", Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}

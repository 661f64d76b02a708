/*
 * Toggles the conversion screen's video between paused and playing, hides the thumbnail overlay on
 * any tap, and swaps the play or pause icon.
 */
package app.converter.listeners;

import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioPlayPauseListener implements View.OnClickListener {
    private final Video2AudioActivity activity;

    public Video2AudioPlayPauseListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.thumbView.setVisibility(View.GONE);
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageResource(R.drawable.t_ic_play);
        } else {
            // Every pending uiHandler message and runnable is dropped before updateProgress runs
            // again, and only then does playback start.
            activity.uiHandler.removeCallbacksAndMessages(null);
            activity.updateProgress();
            activity.videoView.start();
            activity.playPauseButton.setImageResource(R.drawable.t_ic_pause);
        }
    }
}

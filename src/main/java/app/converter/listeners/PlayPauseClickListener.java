/*
 * Toggles the music player between paused and playing and swaps the round play or pause icon to
 * match.
 */
package app.converter.listeners;

import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class PlayPauseClickListener implements View.OnClickListener {
    private final MusicPlayerActivity activity;

    public PlayPauseClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playPauseButton.setImageResource(R.drawable.t_ic_round_play);
        } else {
            // removeCallbacksAndMessages(null) drops every pending message and runnable on the
            // handler before progress updating is restarted and playback resumes.
            activity.handler.removeCallbacksAndMessages(null);
            activity.updateProgress();
            activity.mediaPlayer.start();
            activity.playPauseButton.setImageResource(R.drawable.t_ic_round_pause);
        }
    }
}

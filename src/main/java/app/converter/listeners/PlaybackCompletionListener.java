/*
 * At the end of the track, the music player's button goes back to the round play icon, so it
 * matches a stopped player that the next tap restarts.
 */
package app.converter.listeners;

import android.media.MediaPlayer;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MusicPlayerActivity activity;

    public PlaybackCompletionListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setImageResource(R.drawable.t_ic_round_play);
    }
}

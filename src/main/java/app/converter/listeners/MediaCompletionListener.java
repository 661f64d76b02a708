/*
 * When the preview video plays to its end, the conversion screen's button goes back to the play
 * icon, so the icon matches a stopped player that the next tap starts again.
 */
package app.converter.listeners;

import android.media.MediaPlayer;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Video2AudioActivity activity;

    public MediaCompletionListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setImageResource(R.drawable.t_ic_play);
    }
}

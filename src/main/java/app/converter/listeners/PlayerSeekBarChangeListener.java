/*
 * Moves the conversion screen's video to the position picked on the seek bar.
 */
package app.converter.listeners;

import android.widget.SeekBar;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class PlayerSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final Video2AudioActivity activity;

    public PlayerSeekBarChangeListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags made by the user seek; updates that code makes to the bar during playback are
        // ignored, so they do not seek the video back.
        if (fromUser) {
            activity.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

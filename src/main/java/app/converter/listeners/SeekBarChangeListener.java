/*
 * Moves the music player to the position picked on its seek bar.
 */
package app.converter.listeners;

import android.widget.SeekBar;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final MusicPlayerActivity activity;

    public SeekBarChangeListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's drags seek; updates that code makes to the bar during playback report
        // fromUser false and are ignored.
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

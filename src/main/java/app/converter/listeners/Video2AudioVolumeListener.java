/*
 * Keeps the conversion screen's volume field in step with the seek bar and shows it as a percent
 * label.
 */
package app.converter.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final Video2AudioActivity activity;
    private final TextView label;

    public Video2AudioVolumeListener(Video2AudioActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike the player seek bars, every change counts, including changes made in code, so
        // setting the bar programmatically also updates volume; progress 80 shows 80%.
        this.activity.volume = progress;
        this.label.setText(this.activity.volume + "%");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

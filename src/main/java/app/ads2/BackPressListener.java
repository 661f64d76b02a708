/*
 * Click listener that hands a view tap to the cutter activity's onBackPressed, the same handler
 * Android calls for the Back key.
 */
package app.ads2;

import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class BackPressListener implements View.OnClickListener {
    public final AudioCutterActivity activity;

    public BackPressListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

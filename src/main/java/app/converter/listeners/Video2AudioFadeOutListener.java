package app.converter.listeners;

import android.view.View;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

/**
 * Click listener that opens option popup 4, anchored to the label fixed at construction; a tap
 * does nothing else.
 */
public class Video2AudioFadeOutListener implements View.OnClickListener {
    private final Video2AudioActivity activity;
    private final TextView label;

    public Video2AudioFadeOutListener(Video2AudioActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    public void onClick(View view) {
        // Passes the label and the fixed value 4 to showOptionPopup. This is identical to
        // Video2AudioFadeInListener.
        activity.showOptionPopup(label, 4);
    }
}

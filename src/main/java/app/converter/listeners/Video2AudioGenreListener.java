/*
 * Click handler that has Video2AudioActivity show its option popup for the given TextView, using
 * option type 1.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioGenreListener implements View.OnClickListener {
    public final Video2AudioActivity activity;
    public final TextView textView;

    public Video2AudioGenreListener(Video2AudioActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // This listener always passes 1; the channel and frequency listeners pass 3 and 2.
        activity.showOptionPopup(textView, 1);

    }
}

/*
 * Click handler that asks Video2AudioActivity to open its option popup for the given TextView,
 * with option type 2.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioFrequencyListener implements View.OnClickListener {
    public final Video2AudioActivity activity;
    public final TextView textView;

    public Video2AudioFrequencyListener(Video2AudioActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Type 2 selects the list this listener stands for; the TextView is handed over,
        // presumably for the popup's anchor or result.
        activity.showOptionPopup(textView, 2);
    }


}

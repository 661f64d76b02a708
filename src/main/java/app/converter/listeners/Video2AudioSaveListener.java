/*
 * Save button of the audio options dialog: it copies the four selections from the dialog's labels
 * into the activity's fields and then cancels the dialog.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioSaveListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Video2AudioActivity activity;
    private final TextView titleView;
    private final TextView artistView;
    private final TextView durationView;
    private final TextView sizeView;

    public Video2AudioSaveListener(Video2AudioActivity activity, TextView titleView, TextView artistView, TextView durationView, TextView sizeView, Dialog dialog) {
        this.activity = activity;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
        this.sizeView = sizeView;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Values are stored as the labels' raw text with no parsing. The mapping is title to
        // frequency, artist to channelMode, duration to fadeInOption and size to fadeOutOption, so
        // the constructor's argument order decides which option each label feeds.
        this.activity.frequency = this.titleView.getText().toString();
        this.activity.channelMode = this.artistView.getText().toString();
        this.activity.fadeInOption = this.durationView.getText().toString();
        this.activity.fadeOutOption = this.sizeView.getText().toString();
        this.dialog.cancel();
    }
}

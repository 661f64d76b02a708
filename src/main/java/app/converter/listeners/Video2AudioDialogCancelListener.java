/*
 * Cancels the given dialog on click; unlike dismiss, cancel also fires any cancel listener set on
 * the dialog.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    public Video2AudioDialogCancelListener(Video2AudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

/*
 * Click handler for the negative button of a VideoCutActivity dialog; it only dismisses the
 * dialog, and only while it is showing.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class NoClickListener implements View.OnClickListener {


    public final Dialog dialog;

    public NoClickListener(VideoCutActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

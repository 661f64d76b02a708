/*
 * Click handler for the positive button of a VideoCutActivity dialog. It finishes the activity,
 * then dismisses the dialog if it is still showing.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class YesClickListener implements View.OnClickListener {

    public final VideoCutActivity activity;
    public final Dialog dialog;

    public YesClickListener(VideoCutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The dismiss still runs after finish() has been called on the activity, so the dialog is
        // closed explicitly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}

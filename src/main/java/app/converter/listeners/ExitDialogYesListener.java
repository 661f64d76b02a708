/*
 * Confirms exit by finishing the activity and then closing the dialog if it is still showing.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class ExitDialogYesListener implements View.OnClickListener {
    private final Video2AudioActivity activity;
    private final Dialog dialog;

    public ExitDialogYesListener(Video2AudioActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed after finish() because finish only schedules teardown, so the
        // dialog is still attached and can be closed here.
        this.activity.finish();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

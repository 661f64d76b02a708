/*
 * Leaves the merge screen by requesting finish first and then dismissing the dialog if it is still
 * showing. This order works because finish only schedules the teardown.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;

public class MergeDialogFinishListener implements View.OnClickListener {
    private final Dialog dialog;
    private final MergeMusicActivity activity;

    public MergeDialogFinishListener(MergeMusicActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

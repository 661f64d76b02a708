/*
 * Closes the merge screen's dialog and stays on the screen; a null or already hidden dialog is
 * left alone, so repeated taps do nothing.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;

public class MergeDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public MergeDialogDismissListener(MergeMusicActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

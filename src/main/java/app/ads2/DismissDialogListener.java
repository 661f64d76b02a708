/*
 * Click listener that closes one dialog on tap; the activity argument is accepted but not kept.
 */
package app.ads2;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(AudioCutterActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog or one already hidden is skipped, so extra taps do nothing.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}

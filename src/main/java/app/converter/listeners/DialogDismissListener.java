/*
 * Click handler for a MainActivity dialog. It clears the app-open ad flag, dismisses the dialog if
 * it is showing, and resets the activity's selected rating.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;


    public DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }


    @Override
    public void onClick(View v) {
        // The flag is cleared before the dismiss so app-open ads are no longer held back once this
        // dialog closes.
        AppOpenManager.isShowingAd = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The rating goes back to 0 so a later dialog starts with no selection.
        activity.selectedRating = 0;
    }
}

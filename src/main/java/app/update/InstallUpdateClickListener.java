// The update-ready snackbar's "Install" action.
package app.update;

import android.view.View;

import update.UpdateManager;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

public final class InstallUpdateClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public InstallUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Installs the downloaded update through the activity's update manager.
     */
    @Override
    public void onClick(View view) {
        UpdateManager manager = activity.updateManager;
        // The manager may be unset when the action is tapped; the tap is then ignored instead of
        // throwing.
        if (manager != null) {
            manager.requestCompleteUpdate();
        }
    }
}

// The update-ready snackbar's "Install" action: an app lambda that R8 placed in this package.
package com.facebook.internal;

import android.view.View;

import update.UpdateManager;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

public final class e0_2 implements View.OnClickListener {
    private final MainActivity activity;

    public e0_2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Installs the downloaded update through the activity's update manager.
     */
    @Override
    public void onClick(View view) {
        UpdateManager manager = activity.updateManager;
        if (manager != null) {
            manager.requestCompleteUpdate();
        }
    }
}

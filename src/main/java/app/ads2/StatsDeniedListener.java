/*
 * Dialog handler that stores 2 under stats_server_allowed, commits, and finishes the activity,
 * first starting CutterWorkerThread unless finishOnly is set.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class StatsDeniedListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences prefs;
    public final boolean finishOnly;

    public StatsDeniedListener(AudioCutterActivity activity, SharedPreferences prefs, boolean finishOnly) {
        this.activity = activity;
        this.prefs = prefs;
        this.finishOnly = finishOnly;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor ed = this.prefs.edit();
        // The value 2 here differs from the 1 that StatsAllowedListener writes to the same key.
        ed.putInt("stats_server_allowed", 2);
        ed.commit();
        if (this.finishOnly) {
            this.activity.finish();
        }
        else {
            final AudioCutterActivity activity = this.activity;
            // CutterWorkerThread calls showError(null, null) off the main thread, and finish
            // follows at once without waiting for it.
            new CutterWorkerThread(activity).start();
            activity.finish();
        }
    }
}

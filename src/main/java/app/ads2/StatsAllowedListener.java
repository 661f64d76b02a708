/*
 * Dialog handler that sets stats_server_allowed to 1, and optionally err_server_allowed as well,
 * then commits and finishes the activity.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class StatsAllowedListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences prefs;
    public final boolean includeErrors;

    public StatsAllowedListener(AudioCutterActivity activity, SharedPreferences prefs, boolean includeErrors) {
        this.activity = activity;
        this.prefs = prefs;
        this.includeErrors = includeErrors;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor ed = this.prefs.edit();
        ed.putInt("stats_server_allowed", 1);
        // With includeErrors both keys go into one editor and are saved by the single commit
        // below; otherwise err_server_allowed is left unchanged.
        if (this.includeErrors) {
            ed.putInt("err_server_allowed", 1);
        }
        ed.commit();
        this.activity.finish();
    }
}

/*
 * Dialog handler that recomputes stats_server_check from stored counters, commits it, and finishes
 * the activity.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class StatsCheckListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences prefs;
    public final boolean useSuccessCount;

    public StatsCheckListener(AudioCutterActivity activity, SharedPreferences prefs, boolean useSuccessCount) {
        this.activity = activity;
        this.prefs = prefs;
        this.useSuccessCount = useSuccessCount;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing stats_server_check reads as 2 and a missing success_count reads as 0.
        int secondCount = this.prefs.getInt("stats_server_check", 2);
        int successCount = this.prefs.getInt("success_count", 0);
        SharedPreferences.Editor ed = this.prefs.edit();
        // With useSuccessCount the value becomes success_count plus 2, so 5 gives 7. Otherwise the
        // old value doubles, going from 2 to 4 to 8.
        if (this.useSuccessCount) {
            ed.putInt("stats_server_check", successCount + 2);
        }
        else {
            ed.putInt("stats_server_check", secondCount * 2);
        }
        ed.commit();
        this.activity.finish();

    }
}

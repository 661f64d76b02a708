/*
 * Dialog handler that saves a value derived from count under err_server_check, commits it, and
 * finishes the activity.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class ServerCheckListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences.Editor editor;
    public final int count;

    public ServerCheckListener(AudioCutterActivity activity, SharedPreferences.Editor editor, int count) {
        this.activity = activity;
        this.editor = editor;
        this.count = count;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored value is always odd: count 3 stores 7 and count 0 stores 1. commit saves it
        // synchronously, before finish.
        this.editor.putInt("err_server_check", 2 * this.count + 1);
        this.editor.commit();
        this.activity.finish();
    }
}

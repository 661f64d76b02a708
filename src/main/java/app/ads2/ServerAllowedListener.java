/*
 * Dialog handler that stores 1 under err_server_allowed on the caller's editor, commits, then
 * finishes the activity.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class ServerAllowedListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences.Editor editor;

    public ServerAllowedListener(AudioCutterActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.editor.putInt("err_server_allowed", 1);
        // commit writes synchronously, so the flag is saved before finish runs; any other edits
        // pending on this editor are saved too.
        this.editor.commit();
        this.activity.finish();
    }
}

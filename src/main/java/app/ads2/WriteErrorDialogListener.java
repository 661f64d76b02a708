/*
 * Dialog handler that stores 2 under err_server_allowed and commits. It then starts an
 * ActivityErrorThread with the saved message and exception and finishes the activity.
 */
package app.ads2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class WriteErrorDialogListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final SharedPreferences.Editor editor;
    public final CharSequence message;
    public final Exception exception;

    public WriteErrorDialogListener(AudioCutterActivity activity, SharedPreferences.Editor editor, CharSequence message, Exception exception) {
        this.activity = activity;
        this.editor = editor;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value 2 differs from the 1 that ServerAllowedListener and StatsAllowedListener write
        // to the same key.
        editor.putInt("err_server_allowed", 2);
        editor.commit();
        final AudioCutterActivity activity = this.activity;
        // The error thread is started before finish, which does not wait for it.
        new ActivityErrorThread(activity, this.message, this.exception).start();
        activity.finish();
    }
}

/*
 * Dialog button handler that starts an ActivityErrorThread with the stored message and exception,
 * then finishes the activity.
 */
package app.ads2;

import android.content.DialogInterface;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final AudioCutterActivity activity;
    public final CharSequence message;
    public final Exception exception;

    public ErrorDialogListener(AudioCutterActivity activity, CharSequence message, Exception exception) {
        this.activity = activity;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AudioCutterActivity activity = this.activity;
        // start() returns at once, so finish() runs on the calling thread without waiting for the
        // error thread.
        new ActivityErrorThread(activity, this.message, this.exception).start();
        activity.finish();
    }
}

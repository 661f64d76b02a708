/*
 * A Thread subclass that carries a message and an exception; running it hands both to the audio
 * cutter activity's showError, on whichever thread run() executes.
 */
package app.ads2;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class ActivityErrorThread extends Thread {
    public final AudioCutterActivity activity;
    public final CharSequence message;
    public final Exception error;

    public ActivityErrorThread(AudioCutterActivity activity, CharSequence message, Exception error) {
        this.activity = activity;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        activity.showError(message, error);
    }
}

package app.ads2;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class CutterWorkerThread extends Thread {
    public final AudioCutterActivity activity;

    public CutterWorkerThread(AudioCutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls showError with two nulls, off the main thread.
     */
    @Override
    public void run() {
        this.activity.showError(null, null);
    }
}

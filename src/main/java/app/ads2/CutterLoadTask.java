package app.ads2;

import app.ads.AdEventListener;
import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

/**
 * onLoaded does nothing here, and the activity argument is not kept.
 */
public class CutterLoadTask extends AdEventListener {
    public CutterLoadTask(AudioCutterActivity activity) {}

    @Override
    public void onLoaded() {
    }
}

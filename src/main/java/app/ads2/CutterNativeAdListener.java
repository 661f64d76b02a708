/*
 * Ad event listener whose constructor ignores the given activity and whose onLoaded callback does
 * nothing.
 */
package app.ads2;

import app.ads.AdEventListener;
import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class CutterNativeAdListener extends AdEventListener {
    public CutterNativeAdListener(AudioCutterActivity activity) {}

    @Override
    public void onLoaded() {
    }
}

/*
 * Routes the splash's app-open ad outcomes to the splash exit: closing the ad or failing to show
 * it both move to the next screen. Because goToNextScreen acts only once, a later call from the
 * timer does nothing.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

public class SplashFullScreenCallback extends FullScreenContentCallback {
    public final TnvSplashActivity activity;

    public SplashFullScreenCallback(TnvSplashActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.goToNextScreen(8);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.goToNextScreen(9);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing the ad starts no navigation; the dismiss callback does that.
        super.onAdShowedFullScreenContent();
    }
}

/*
 * Full-screen callback for interstitials loaded by AdConfig.loadInterstitialAd. On dismissal or
 * failure to show, it sets AppOpenManager's flag back to true, runs the caller's AdActionCallback
 * and then dismisses the loading dialog kept by InterstitialLoadCallback. AdConfig also calls the
 * failure method directly, with a null error, when an ad loads while the app is in the background.
 */
package app.ads4;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdConfig.InterstitialLoadCallback loadCallback;

    public FullScreenAdCallback(AdConfig.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.getInstance().isEnabled = true;
        // Only dismissal resets the count to 0, so with frequency 3 the next three
        // showInterstitialAd calls skip the ad and the fourth can show one.
        AdConfig.interstitialShownCount = 0;
        if (loadCallback.callback != null) {
            loadCallback.callback.onFinished();
        }
        try {
            if (loadCallback.tracker != null && loadCallback.tracker.isShowing()) {
                loadCallback.tracker.dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.getInstance().isEnabled = true;
        if (loadCallback.callback != null) {
            loadCallback.callback.onFinished();
        }
        try {
            if (loadCallback.tracker != null && loadCallback.tracker.isShowing()) {
                loadCallback.tracker.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}

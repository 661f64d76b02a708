/*
 * Keeps AppOpenManager's shared showing flag in step with an app-open ad's lifecycle. The flag is
 * set when the ad appears and cleared when it is dismissed, after which a fresh ad is requested
 * with loadAd(true). Show failures are ignored, so the flag and the stored ads stay as they were.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public class AppOpenBasicCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenBasicCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown full-screen ad can't be shown again, so the slot is emptied before the reload.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        // The show clears secondAppOpenAd; appOpenAd is cleared only on dismissal.
        manager.secondAppOpenAd = null;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (manager.currentActivity != null) {
            AdAnalytics.logAdClick(manager.currentActivity,  null);
        }
    }
}

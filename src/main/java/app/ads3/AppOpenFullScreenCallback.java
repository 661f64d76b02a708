/*
 * Handles an app-open ad shown alongside AppOpenManager's loading dialog. On dismissal or show
 * failure it clears the stored ad and the shared showing flag, then requests a new ad with
 * loadAd(false). After a dismissal the manager closes its own dialog; after a failure this class
 * closes the dialog, but only if the activity is still alive and the dialog is up. Clicks are
 * logged against AdConfig's app-open ad unit id.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads4.AdConfig;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd(false);
        manager.dismissLoadingDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String error = adError.getMessage();

        // Dismissing a dialog whose activity is finishing or destroyed can throw, hence the
        // liveness and visibility checks plus the catch.
        if (manager.currentActivity != null
                && !manager.currentActivity.isDestroyed()
                && manager.loadingDialog != null
                && manager.loadingDialog.isShowing()) {

            try {
                if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
                    manager.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleanup
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // The reload runs on failure as well as on dismissal, so a failed show still leads to a
        // new request.
        manager.loadAd(false);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        // The stored ad is dropped as soon as it appears on screen, not on dismissal.
        manager.appOpenAd = null;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (manager.currentActivity != null) {
            AdAnalytics.logAdClick(manager.currentActivity, AdConfig.appOpenAdUnitId);
        }
    }
}

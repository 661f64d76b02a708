/*
 * Handles the full-screen lifecycle of one interstitial for AdManager. When the ad shows,
 * AppOpenManager.skipResume is set; on dismissal it is cleared, AdConfig's shown counter is reset,
 * and the first-show flag is recorded. Both dismissal and show failure forward to the optional
 * callback, send onAdClosed only while manager.isShowing is false, and close the manager's tracker
 * dialog.
 */
package app.ads3;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ads4.AdConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

import app.callbacks.AdEventCallback;

public class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final AdEventCallback callback;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public InterstitialContentCallback(AdManager manager,
                                AdEventCallback callback,
                                Context context,
                                InterstitialAd interstitialAd) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (manager.suppressAppOpenOnClick) {
            AppOpenManager.getInstance().skipNextResume = true;
        }
        if (callback != null) callback.onAdClicked();
        AdAnalytics.logAdClick(context, interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Reset to zero on each dismissal, so the count restarts after every shown interstitial.
        AdConfig.interstitialShownCount = 0;
        // hasShownOnce becomes true on the first dismissal and stays true after that.
        if (AdConfig.hasShownOnce) {
            String adUnitId = AdConfig.interstitialAdUnitId;
        } else {
            AdConfig.hasShownOnce = true;
        }
        String adUnitId = AdConfig.interstitialAdUnitId;
        // This pairs with the set in onAdShowedFullScreenContent. A show failure never sets the
        // flag, so that path needs no reset.
        AppOpenManager.getInstance().skipResume = false;
        if (callback != null) {
            // Order on dismissal: onAdClosed, if isShowing is false, then onAdDismissed, which is
            // sent whenever a callback exists.
            if (!manager.isShowing) {
                callback.onAdClosed();
            }
            callback.onAdDismissed();
        }
        // adTracker is used as a Dialog here, so AdTracker must be a Dialog type; the field is
        // null until assigned from outside.
        Dialog dialog = manager.adTracker;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        String error = adError.getMessage();
        // As on dismissal, the dialog is closed whether or not a callback exists.
        if (callback != null) {
            // Order on failure: onAdFailedToShow first, then onAdClosed if isShowing is false.
            callback.onAdFailedToShow(adError);
            if (!manager.isShowing) {
                callback.onAdClosed();
            }
        }
        Dialog dialog = manager.adTracker;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Set only once the ad is actually on screen, and cleared again in
        // onAdDismissedFullScreenContent.
        AppOpenManager.getInstance().skipResume = true;
        if (callback != null) callback.onAdShowed();
    }
}

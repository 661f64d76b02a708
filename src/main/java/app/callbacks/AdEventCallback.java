package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the events of one ad load or show. Every method does nothing here, so a listener
 * overrides only the events it needs.
 */
public class AdEventCallback {

    /** An interstitial has loaded and may be shown. */
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
    }

    /** A native ad has loaded and may be rendered. */
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    /**
     * Loading failed. Only the error is passed, so there is no ad to show after this event.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * An ad was obtained but could not be shown. The error gives the reason.
     */
    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdLoaded() {
    }

    /** The full-screen ad was closed. */
    public void onAdDismissed() {
    }

    /** The caller may go on with its next action (after the ad, or without one). */
    public void onAdClosed() {
    }

    /** The full-screen ad is on screen. */
    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}

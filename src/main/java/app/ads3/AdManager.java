/*
 * Builds and loads Google Mobile Ads native and interstitial ads through one lazily created shared
 * instance, and forwards SDK events to an AdEventCallback supplied with each load. Both loads use
 * buildAdRequest. Each attaches a paid-event listener once an ad arrives, so revenue is reported
 * for that ad. A native ad click can set AppOpenManager's skipNextResume flag, depending on
 * suppressAppOpenOnClick. Interstitial loads update AdConfig's static loading state on both
 * success and failure.
 */
package app.ads3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callbacks.CallbackDispatcher;

import app.ads4.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import revenue.AdRevenueListener;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

import addialog.AdTracker;

import app.callbacks.AdEventCallback;

public class AdManager {
    /**
     * When true, a native, banner or interstitial click sets AppOpenManager.skipNextResume; the
     * listeners in this package read it.
     */
    public boolean suppressAppOpenOnClick = false;
    /**
     * Read by InterstitialContentCallback, which sends onAdClosed only while this is false.
     */
    public boolean isShowing = false;
    /** Set once the ad SDK has been initialised and ads are switched on for this process. */
    public boolean adsInitialized = false;
    public boolean adsEnabled = false;

    /**
     * Incremented on each native ad impression the SDK reports; nothing here resets it.
     */
    public int impressionCount = 0;
    public int clickCount = 0;

    /**
     * Read by BannerAdListener for click logging and by MediaViewSizer; nothing in this class
     * assigns it, so it stays null until set from outside.
     */
    public Context context;
    public static AdManager instance;

    public AdTracker adTracker;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * A plain request with no extras; both load methods build their request here.
     */
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Loads one native ad whose video starts muted. The callback must be non-null, because the
     * load and failure handlers call it without a check, while the click and impression handlers
     * check for null first.
     */
    public void loadNativeAd(Context context, String adUnitId, AdEventCallback callback) {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        callback.onNativeAdLoaded(nativeAd);
                            // The revenue listener is attached after the callback has received the
                            // ad. It is keyed by this manager, the context and the ad unit id.
                            nativeAd.setOnPaidEventListener(new AdRevenueListener(AdManager.this, context, adUnitId, nativeAd));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (suppressAppOpenOnClick) {
                            AppOpenManager.getInstance().skipNextResume = true;
                        }
                        if (callback != null)
                            callback.onAdClicked();
                        AdAnalytics.logAdClick(context,adUnitId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        callback.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        int prev = impressionCount;
                        impressionCount++;
                        if (callback != null)
                            callback.onAdImpression();
                    }
                });

        // Native options must be attached before build(); the loader is built and fires its
        // request in one step, so no reference to it is kept.
        builder.withNativeAdOptions(adOptions).build().loadAd(buildAdRequest());
    }

    /**
     * Loads one interstitial and hands it only to the callback; it is not stored here.
     * AdConfig.isLoading is cleared whether the load succeeds or fails.
     */
    public void loadInterstitial(Context context, String adUnitId,AdEventCallback callback) {
        InterstitialAd.load(context, adUnitId, buildAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // loadCount counts successful loads only; failures leave it unchanged.
                AdConfig.loadCount++;
                AdConfig.isLoading = false;
                if (callback != null)
                    callback.onInterstitialLoaded(interstitialAd);

                // Paid events for this interstitial go to a dispatcher built from the load's
                // context and the ad.
                interstitialAd.setOnPaidEventListener(new CallbackDispatcher(context, interstitialAd));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdConfig.isLoading = false;
                String error = loadAdError.getMessage();

                if (callback != null) {
                    callback.onAdFailedToLoad(loadAdError);
                }
            }
        });
    }
}

/*
 * Runs interstitial ads through the Mobile Ads SDK and keeps their shared settings and counters in
 * static fields. showInterstitialAd shows the ad cached in adCache only when the app is in the
 * foreground, the stored count for that ad unit is below 500 and interstitialShownCount passes
 * interstitialFrequency. When one of these checks fails, or no ad is cached, it hands control back
 * through AdActionCallback, and with no cached ad it may also start a background load.
 * loadInterstitialAd instead loads a fresh ad behind a loading dialog; InterstitialLoadCallback,
 * ShowAdRunnable and FullScreenAdCallback then show it 1500 ms later and finish the caller. Both
 * paths return at once when offline or given an empty ad unit id. AppOpenManager's isEnabled flag
 * is cleared while a loaded interstitial is pending and set back to true when that flow ends.
 */
package app.ads4;

import app.ads.AdEventListener;
import app.ads.AdLoader2;
import app.ads.InterstitialAdListener;
import app.error.AdLoadError;
import app.ads3.AdManager;
import app.ads3.InterstitialContentCallback;
import app.holder.InterstitialHolder;
import adshow.DelayedShowRunnable;
import addialog.AdTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public class AdConfig {
   public static int counter = 0;
   public static String appOpenAdUnitIdPrimary = "YOUR_APP_OPEN_AD_UNIT_ID";
   public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    /**
     * An empty ad unit id makes showInterstitialAd and loadInterstitialAd call the callback at
     * once without loading or showing.
     */
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdUnitIdPrimary = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeAdUnitIdSecondary = "YOUR_NATIVE_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static boolean isEnabled = true;
    /**
     * Set when showInterstitialAd starts a load, so later calls with no cached ad do not start
     * another one while it stays set.
     */
    public static boolean isLoading;
    public static String adsEnabledSetting = "on";
   /**
    * showInterstitialAd shows from this holder when its ad is non-null, and replaces it with a new
    * load when the ad is null.
    */
   public static InterstitialHolder adCache = new InterstitialHolder();
   public static boolean isAdReady = false;
    public static boolean isLoadingAd = false;
    /**
     * Incremented before each comparison in showInterstitialAd, and an ad shows only when the new
     * value exceeds interstitialFrequency. Starting at 3 with frequency 3, the first call makes it
     * 4 and may show. After a reset to 0, calls that make it 1, 2 and 3 skip the ad and the fourth
     * shows it.
     */
    public static int interstitialShownCount = 3;
    public static int interstitialFrequency = 3;
   public static String pendingMessage = "";
   public static int loadCount = 1;
    /** Theme colour for buttons and ad badges; remote config "Ads_theme" replaces it. */
    public static String themeColor = "#0179F1";
    /** Remote config "Ads_status": false switches every ad off. */
    public static boolean adsEnabled = true;
    /** Remote config "Ads_first_click_inter", taken off the click count before the first interstitial. */
    public static int firstClickInterval = 0;
    /** Set after the first interstitial has been dismissed. */
    public static boolean hasShownOnce = false;

    /**
     * Paths that go on without showing an ad call callback.onFinished, either directly or through
     * listener.onClicked.
     */
    public static void showInterstitialAd(Activity activity, String adUnitId, AdActionCallback callback) {
        if (!isNetworkAvailable(activity)) {
            callback.onFinished();
            return;
        }
        boolean adCached;
        if (adUnitId.equals("")) {
            callback.onFinished();
            return;
        }
        if ((adCache.ad != null)) {
            adCached = true;
        } else {
            adCached = false;
        }
        if (adCached) {
            AdLoader2 loader = AdLoader2.getInstance();
            InterstitialHolder holder = adCache;
            // onClicked is the method the skip paths below call, and it only forwards to
            // callback.onFinished.
            AdEventListener listener = new AdEventListener() {
                @Override
                public void onShowFailed(@Nullable AdLoadError error) {
                    if (error.loadAdError != null) {
                        error.loadAdError.getMessage();
                    } else if (error.adError != null) {
                        error.adError.getMessage();
                    } else if (error.message.isEmpty()) {
                    } else {
                        error.message.toString();
                    }
                }

                @Override
                public void onClicked() {
                    if (callback != null) {
                        callback.onFinished();
                    }
                }

                @Override
                public void onDismissed() {
                }
            };
            if (holder.isReady()) {
                InterstitialAdListener interstitialListener = new InterstitialAdListener(loader, listener, true, activity, holder);
                AdManager manager = AdManager.getInstance();
                InterstitialAd ad = holder.ad;
                // The first run records KEY_FIRST_TIME in setting_admod.pref and sets
                // IS_FIRST_OPEN. Later runs clear that whole file once 24 × 60 × 60 × 1000 =
                // 86,400,000 ms have passed and start a new window, which also drops the
                // per-ad-unit counts read below.
                if (!activity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).getBoolean("IS_FIRST_OPEN", false)) {
                    SharedPreferences.Editor edit = activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit();
                    edit.putLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    edit.apply();
                    SharedPreferences.Editor edit2 = activity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).edit();
                    edit2.putBoolean("IS_FIRST_OPEN", true);
                    edit2.apply();
                } else {
                    // A missing time defaults to now, so the difference is about 0 and nothing is
                    // cleared.
                    long firstTime = activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - firstTime >= 24 * 60 * 60 * 1000) {
                        activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit().clear().apply();
                        SharedPreferences.Editor edit3 = activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit();
                        edit3.putLong("KEY_FIRST_TIME", System.currentTimeMillis());
                        edit3.apply();
                    }
                }
                if (ad == null) {
                    listener.onClicked();
                } else {
                    ad.setFullScreenContentCallback(new InterstitialContentCallback(manager, interstitialListener, activity, ad));
                    String shownAdUnitId = ad.getAdUnitId();
                    // An ad unit whose stored count is 500 or more is skipped until the next daily
                    // clear of setting_admod.pref.
                    if (activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).getInt(shownAdUnitId, 0) >= 500) {
                        listener.onClicked();
                    } else if (++interstitialShownCount > interstitialFrequency) {
                        // ProcessLifecycleOwner reaches STARTED only while an activity of the app
                        // is started, so ads show only in the foreground.
                        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            try {
                                Dialog dialog = manager.adTracker;
                                // Any old dialog still on screen is dismissed before a new
                                // non-cancelable one replaces it, so only one is showing at a
                                // time.
                                if (dialog != null && dialog.isShowing()) {
                                    manager.adTracker.dismiss();
                                }
                                manager.adTracker = new AdTracker(activity);
                                manager.adTracker.setCancelable(false);
                                try {
                                    // If showing the dialog throws, the ad is dropped and the
                                    // caller goes on through onClicked, and no delayed show is
                                    // posted.
                                    interstitialListener.notifyDismissed();
                                    manager.adTracker.show();
                                } catch (Exception unused) {
                                    interstitialListener.listener.onClicked();
                                    return;
                                }
                            } catch (Exception e) {
                                // Any other failure in this block leaves adTracker null but still
                                // goes on to the delayed show.
                                manager.adTracker = null;
                                e.printStackTrace();
                            }
                            // new Handler() uses the calling thread's Looper, so this method must
                            // run on a thread that has one, such as the main thread.
                            // DelayedShowRunnable shows the ad 800 ms later.
                            new Handler().postDelayed(new DelayedShowRunnable(manager, activity, interstitialListener, ad), 800);
                        } else {
                            // In the background no ad may be shown: the caller goes on without one.
                            listener.onClicked();
                        }
                    } else {
                        // Below the frequency, a dialog left showing is closed and the caller goes
                        // on without an ad.
                        Dialog shownDialog = manager.adTracker;
                        if (shownDialog != null && shownDialog.isShowing()) {
                            manager.adTracker.dismiss();
                        }
                        listener.onClicked();
                    }
                }
            }
        } else {
            // With no cached ad, a load starts only while isLoading is clear, and the caller goes
            // on at once. Only a later call can show the ad this load fetches.
            if (!isLoading) {
                adCache = AdLoader2.getInstance().loadInterstitial(activity, adUnitId);
                isLoading = true;
            }
            callback.onFinished();
        }
    }
    /**
     * Unlike showInterstitialAd, this loads a fresh interstitial and shows it as soon as it
     * arrives. The callback runs when the ad is dismissed, fails to show, or fails to load.
     */
    public static void loadInterstitialAd(Activity activity, String adUnitId, AdActionCallback callback) {
       // Check for network connectivity first.
       if (!isNetworkAvailable(activity)) {
           // These early exits set AppOpenManager's flag back to true, as the load callbacks do,
           // because no interstitial will follow.
           AppOpenManager.getInstance().isEnabled = true;
           callback.onFinished();
           return;
       }
       // Check for a valid ad unit ID.
       if (adUnitId.equals("")) {
           AppOpenManager.getInstance().isEnabled = true;
           callback.onFinished();
           return;
       }
       // All checks passed, proceed with the ad request.
       final AdTracker tracker = new AdTracker(activity);

       // The dialog covers the wait for the load, and if it cannot be shown the load still goes
       // ahead.
       try {
           if (!tracker.isShowing()) {
               tracker.show();
           }
       } catch (Exception ignored) {
           // Ignore if the dialog cannot be shown.
       }
       // InterstitialLoadCallback keeps the dialog so the result handlers can dismiss it.
       InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(activity, callback, tracker));

   }

    // Keeps the activity, callback and loading dialog for the delayed show and the full-screen callback.
    public static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final Activity activity;
        final AdActionCallback callback;
        final AdTracker tracker;

        InterstitialLoadCallback(Activity activity, AdActionCallback callback, AdTracker tracker) {
            this.activity = activity;
            this.callback = callback;
            this.tracker = tracker;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // On a load failure the caller goes on first, then the dialog is closed, and any error
            // from dismissing it is ignored.
            AppOpenManager.getInstance().isEnabled = true;
            if (callback != null) {
                callback.onFinished();
            }
            try {
                if (tracker != null && tracker.isShowing()) {
                    tracker.dismiss();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // Cleared as soon as an ad is ready, and set back to true by FullScreenAdCallback on
            // dismissal or on failure to show.
            AppOpenManager.getInstance().isEnabled = false;
            // The show is posted only in the foreground, to run 1500 ms later on the main thread,
            // and the loading dialog stays up meanwhile.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ShowAdRunnable(this, interstitialAd), 1500);
            } else {
                // In the background the ad is not shown, so the caller goes on without it.
                new FullScreenAdCallback(this).onAdFailedToShowFullScreenContent(null);
            }

            // This callback is set after the post but before ShowAdRunnable runs, because the show
            // waits 1500 ms, so dismissal and failure reach FullScreenAdCallback.
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
        }
    }

    /**
     * Called when the ad step ends, whether or not an ad was shown.
     */
    public interface AdActionCallback { void onFinished(); }

    /**
     * True when ads are switched on and the network is available.
     */
    public static boolean canShowAds(Context context) {
        return adsEnabled && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // No active network gives null, and a network that is still connecting counts as
        // available.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

}

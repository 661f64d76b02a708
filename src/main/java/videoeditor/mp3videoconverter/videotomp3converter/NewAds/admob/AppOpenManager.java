/*
 * Keeps one shared instance that loads and shows app-open ads in two slots, a first and a second,
 * each with its own ad object and load timestamp. Activity callbacks track the current activity
 * and request a first-slot ad on every resume except of AdActivity. The process ON_START event
 * reaches onResume, which shows the first-slot ad when the enable and skip flags and the
 * excluded-activity list allow it. A first-slot show puts up a loading dialog and then shows the
 * ad on the current activity, while a second-slot show launches AppOpenAdActivity after a delay
 * instead.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads4.AdConfig;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import addialog.AdTracker;

import app.ads3.AppOpenFullScreenCallback;
import app.ads3.AppOpenPaidEventListener;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    /**
     * Created lazily by getInstance; the constructor is private, so that method is the only way to
     * get the object.
     */
    public static volatile AppOpenManager instance;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd secondAppOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Application application;
    /**
     * Milliseconds since the epoch when appOpenAd was loaded; it stays zero until a load succeeds,
     * so isAdAvailable reports the slot as not fresh.
     */
    public long appOpenAdLoadTime = 0;
    public long secondAppOpenAdLoadTime = 0;
    public boolean isEnabled = true;
    /**
     * Read by showAdIfAvailable to block a show while true; this class never assigns it.
     */
    public static boolean isShowingAd = false;
    /** Set when the user presses back on the home screen. */
    public static boolean isBackPressed = false;
    public Activity currentActivity;
    /**
     * While true, onResume never shows an ad; unlike skipNextResume it is not cleared here.
     */
    public boolean skipResume = false;
    public boolean isDelayPending = false;
    /**
     * One-shot flag: onResume resets it to false and skips exactly one show.
     */
    public boolean skipNextResume = false;
    public boolean isDelayElapsed = false;
    /**
     * Dialog shown just before a first-slot ad; each such show dismisses the previous one and
     * replaces it.
     */
    public Dialog loadingDialog = null;

    /**
     * When run, marks the delay as over by setting isDelayElapsed and clearing isDelayPending;
     * nothing in this class posts it.
     */
    public Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            isDelayElapsed = true;
            isDelayPending = false;
        }
    };

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {

        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Dismisses only when a dialog exists and is showing; any exception from dismiss is printed
     * and swallowed.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity classes compared by fully qualified name in onResume; no app-open ad is shown while
     * one of them is current. Empty by default.
     */
    public final List<Class> excludedActivities = new ArrayList<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    /**
     * Runs on the process ON_START event despite its name. Checks run in order: disabled,
     * permanent skip, one-shot skip, excluded current activity; only when all pass does it try the
     * first slot.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!isEnabled)
            return;

        if (skipResume)
            return;

        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        for (Class cls : excludedActivities) {
            if (cls.getName().equals(currentActivity.getClass().getName())) {
                return;
            }
        }
        showAdIfAvailable(false);
    }

    /**
     * Returns early if the slot already holds a fresh ad, so repeated calls from onActivityResumed
     * keep a usable ad. Each call replaces the loadCallback field with a new callback that
     * captures isSecondAd to pick the slot that receives the loaded ad.
     */
    public void loadAd(boolean isSecondAd) {
        if (isAdAvailable(isSecondAd)) {
            return;
        }

        loadCallback =
                new app.ads3.AppOpenLoadCallback() {
                    {
                        // Instance initializer hands the callback this manager through its
                        // appOpenManager field.
                        appOpenManager = AppOpenManager.this;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        if (!isSecondAd) {
                            appOpenAd = ad;
                            appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this, appOpenAd, 0));
                            // This timestamp starts the freshness window that isAdAvailable
                            // checks.
                            appOpenAdLoadTime = (new Date()).getTime();
                        } else {
                            secondAppOpenAd = ad;
                            secondAppOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this, secondAppOpenAd, 1));
                            secondAppOpenAdLoadTime = (new Date()).getTime();
                        }
                    }

                    // A failed load leaves the slot and its timestamp unchanged; the next
                    // onActivityResumed tries the first slot again.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // The second slot is requested with the other app-open id (appOpenAdUnitIdPrimary); the
        // first slot uses AdConfig.appOpenAdUnitId.
        AppOpenAd.load(
                application, isSecondAd ? AdConfig.appOpenAdUnitIdPrimary : AdConfig.appOpenAdUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable(boolean isSecondAd) {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, under the limit, so it is
        // available; at 5 hours (18,000,000 ms) it is not, and loadAd fetches a new one.
        long loadTime = isSecondAd ? secondAppOpenAdLoadTime : appOpenAdLoadTime;
        // An ad counts as fresh for four hours after loading.
        boolean isFresh = (new Date()).getTime() - loadTime < 14400000L;
        return ((isSecondAd ? secondAppOpenAd : appOpenAd) != null) && isFresh;
    }

    /**
     * Shows nothing unless the whole process is at least STARTED, no ad is marked showing and the
     * chosen slot holds a fresh ad. With ads turned off in AdConfig it only reloads the first
     * slot.
     */
    public void showAdIfAvailable(boolean isSecondAd) {
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            return;
        if (!isShowingAd && isAdAvailable(isSecondAd)) {

            if (AdConfig.adsEnabled) {
                if (isSecondAd) {
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(currentActivity, AppOpenAdActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            currentActivity.startActivity(intent);
                        }, 800);
                } else {
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        try {
                            // Any leftover dialog is dismissed before a new AdTracker dialog is
                            // created on the current activity.
                            dismissLoadingDialog();
                            loadingDialog = new AdTracker(currentActivity);
                            try {
                                loadingDialog.show();
                            } catch (Exception e) {
                                // If the dialog cannot be shown, the method returns and the ad is
                                // not shown.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (appOpenAd != null) {
                            // Registers full-screen callbacks bound to this manager before show,
                            // so they are in place when the ad appears.
                            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
                            appOpenAd.show(currentActivity);
                        }
                    }
                }
            } else {
                if (!isSecondAd) {
                    loadAd(false);
                }
            }

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;

        // Skips loading when the resumed activity is the ads library's own AdActivity.
        if (activity.getClass().getName().equals(AdActivity.class.getName())) return;
        loadAd(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one that is not current; the
        // next start or resume sets it again.
        currentActivity = null;
    }
}

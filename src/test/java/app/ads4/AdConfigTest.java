/*
 * Runs AdConfig.showInterstitialAd and its load callback under Robolectric and checks that the
 * caller's onFinished runs once per call. The paths covered are no network, an empty unit id, no
 * cached ad, not yet its turn, the daily cap reached, the app in the background, an ad shown then
 * dismissed, and an ad failing to show. The static AdConfig fields adCache, isLoading and
 * interstitialShownCount record what the gate did, and the tests set and read them directly. The
 * Ad subclass counts show calls and keeps the full-screen callback, so each test fires the ad's
 * events itself.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import addialog.AdTracker;
import app.holder.InterstitialHolder;
import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

/** The interstitial gate: the caller goes on through onFinished once on every path. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * Running total of onFinished calls across a test, so each step asserts one more than the step
     * before.
     */
    private int finished;
    private final AdConfig.AdActionCallback caller = () -> finished++;

    @After
    public void restore() {
        // The AdConfig fields are static and outlive a test, so they are reset here to keep a
        // cached ad, a loading flag or a count from reaching the next test.
        AdConfig.adCache = new InterstitialHolder();
        AdConfig.isLoading = false;
        AdConfig.interstitialShownCount = 3;
    }

    @Test
    public void withoutAnAdTheCallerGoesOnAtOnceAndOneLoadStarts() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity's setup posted before the fields are set, so the values below are
        // the ones the checks see.
        ShadowLooper.idleMainLooper();
        AdConfig.adCache = new InterstitialHolder();
        AdConfig.isLoading = false;
        InterstitialHolder empty = AdConfig.adCache;

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the call is the offline case and still releases the caller.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(1, finished);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        AdConfig.showInterstitialAd(activity, "", caller);
        assertEquals(2, finished);
        // adCache is still the same empty holder, so neither the offline call nor the empty-unit
        // call started a load.
        assertSame(empty, AdConfig.adCache);
        assertFalse(AdConfig.isLoading);

        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(3, finished);
        // Online with a unit id and nothing cached, a load starts: isLoading turns true and
        // adCache gets a new holder, while the caller goes on at once.
        assertTrue(AdConfig.isLoading);
        InterstitialHolder loading = AdConfig.adCache;
        assertNotSame(empty, loading);
        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(4, finished);
        // A call made while loading keeps the same holder, so no second load starts.
        assertSame(loading, AdConfig.adCache);

        // The stand-in's load fails: the next call may start a new one.
        ShadowLooper.idleMainLooper();
        // Running the looper delivers the failed load, which clears isLoading; finished stays 4
        // because the caller was already released.
        assertFalse(AdConfig.isLoading);
        assertEquals(4, finished);
    }

    @Test
    public void withAnAdTheCallerGoesOnAfterItOrWhenItMayNotShow() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.RESUMED);
        // With frequency 3, a shown count of 3 is the case where it is the ad's turn, and 0 is
        // not.
        AdConfig.interstitialFrequency = 3;

        // Not yet its turn: no ad, the caller goes on.
        Ad ad = held(new Ad());
        AdConfig.interstitialShownCount = 0;
        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(1, finished);
        assertEquals(0, ad.shows);

        // Its turn, but this unit has been shown 500 times today.
        activity.getSharedPreferences("setting_admod.pref", 0).edit().putInt("unit", 500).commit();
        AdConfig.interstitialShownCount = 3;
        // The 500 stored under the unit id in that preference file blocks the show, and the caller
        // still goes on.
        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(2, finished);
        // Removing the key lets the later steps reach the ad.
        activity.getSharedPreferences("setting_admod.pref", 0).edit().remove("unit").commit();

        // Its turn, but the app is in the background.
        process.setCurrentState(Lifecycle.State.CREATED);
        AdConfig.interstitialShownCount = 3;
        AdConfig.showInterstitialAd(activity, "unit", caller);
        assertEquals(3, finished);
        assertEquals(0, ad.shows);
        process.setCurrentState(Lifecycle.State.RESUMED);

        // Shown after the loading dialog; the caller goes on once the ad is closed.
        AdConfig.interstitialShownCount = 3;
        AdConfig.showInterstitialAd(activity, "unit", caller);
        // The gate shows a loading dialog first; idling 800 ms lets the delayed show run.
        Dialog loadingDialog = ShadowDialog.getLatestDialog();
        assertTrue(loadingDialog.isShowing());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, ad.shows);
        ad.callback.onAdShowedFullScreenContent();
        // Being shown does not release the caller; only the dismissal below does, which also
        // closes the dialog and resets the shown count to 0.
        assertEquals(3, finished);
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(4, finished);
        assertFalse(loadingDialog.isShowing());
        assertEquals(0, AdConfig.interstitialShownCount);
        ShadowLooper.idleMainLooper();
        // Further idling must not release the caller a second time.
        assertEquals(4, finished);

        // Shown, but the ad cannot show itself.
        Ad broken = held(new Ad());
        AdConfig.interstitialShownCount = 3;
        AdConfig.showInterstitialAd(activity, "unit", caller);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, broken.shows);
        broken.callback.onAdFailedToShowFullScreenContent(new AdError("cannot show"));
        // A failure to show releases the caller just as a dismissal does.
        assertEquals(5, finished);
        ShadowLooper.idleMainLooper();
        assertEquals(5, finished);
    }

    @Test
    public void anInterstitialLoadedWhileInTheBackgroundReleasesTheCallerAndItsDialog() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        AdTracker loading = new AdTracker(activity);
        loading.show();
        process.setCurrentState(Lifecycle.State.CREATED);
        Ad ad = new Ad();
        // The load completes while the process is only CREATED; after 1500 ms the ad is not shown,
        // the caller goes on once, the dialog is closed and the app-open manager is enabled.
        new AdConfig.InterstitialLoadCallback(activity, caller, loading).onAdLoaded(ad);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        process.setCurrentState(Lifecycle.State.RESUMED);
        assertEquals(0, ad.shows);
        assertEquals(1, finished);
        assertFalse(loading.isShowing());
        assertTrue(AppOpenManager.getInstance().isEnabled);
    }

    private static Ad held(Ad ad) {
        // A new holder that already holds the ad, so the gate finds it ready without loading.
        AdConfig.adCache = new InterstitialHolder();
        AdConfig.adCache.setAd(ad);
        return ad;
    }

    /** An interstitial as the ad service hands it over; the test plays its user's part. */
    private static final class Ad extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;

        @Override
        public String getAdUnitId() {
            // Matches the id the tests pass and the preference key used for the daily count.
            return "unit";
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            // Kept so the test can fire the showed, dismissed and failed events by hand.
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }
}

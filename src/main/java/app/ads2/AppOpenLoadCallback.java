/*
 * Receives the splash's app-open ad load result. On either outcome it sets AdConfig.isAdReady,
 * which the splash timer polls. Only a successful load stores the ad on the activity, so a failed
 * load leaves appOpenAd null.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final TnvSplashActivity activity;

    public AppOpenLoadCallback(TnvSplashActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On failure appOpenAd stays null, so the splash's next tick takes its no-ad branch.
        AdConfig.isAdReady = true;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        activity.appOpenAd = appOpenAd;
        AdConfig.isAdReady = true;
    }
}

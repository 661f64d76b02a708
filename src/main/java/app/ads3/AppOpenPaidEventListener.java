/*
 * Reports each paid event of an app-open ad to AdAnalytics. The report carries the application
 * context, reached through the load callback's AppOpenManager, along with the ad's unit id and its
 * mediation adapter class name. The variant chosen at construction picks a switch branch, but both
 * branches make the same call, so any int value gives the same report.
 */
package app.ads3;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final int variant;
    /**
     * Its appOpenManager field must be set before a paid event arrives, or the context lookup
     * throws NullPointerException.
     */
    public final AppOpenLoadCallback callbackHolder;
    public final AppOpenAd appOpenAd;

    public AppOpenPaidEventListener(AppOpenLoadCallback callback, AppOpenAd appOpenAd, int variant) {
        this.variant = variant;
        this.callbackHolder = callback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (variant) {
            case 0:
                AdAnalytics.logPaidAdImpression(
                        callbackHolder.appOpenManager.application.getApplicationContext(),
                        adValue,
                        appOpenAd.getAdUnitId(),
                        appOpenAd.getResponseInfo().getMediationAdapterClassName()
                );
                return;
            default:
                AdAnalytics.logPaidAdImpression(
                        callbackHolder.appOpenManager.application.getApplicationContext(),
                        adValue,
                        appOpenAd.getAdUnitId(),
                        appOpenAd.getResponseInfo().getMediationAdapterClassName()
                );
                return;
        }
    }
}

/*
 * Load callback for app-open ads that carries an AppOpenManager reference;
 * AppOpenPaidEventListener reads it to reach the application context.
 */
package app.ads3;

import com.google.android.gms.ads.appopen.AppOpenAd;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public AppOpenManager appOpenManager;
}

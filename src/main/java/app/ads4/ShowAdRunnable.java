/*
 * Shows the loaded interstitial over the activity kept in InterstitialLoadCallback, and AdConfig
 * posts it to run 1500 ms after the ad loads.
 */
package app.ads4;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ShowAdRunnable implements Runnable {
    public final InterstitialAd ad;
    public final AdConfig.InterstitialLoadCallback listener;

    public ShowAdRunnable(AdConfig.InterstitialLoadCallback listener, InterstitialAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.show(listener.activity);
    }
}

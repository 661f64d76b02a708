package adshow;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialAdListener;
import app.ads3.AdManager;

/**
 * Shows a cached interstitial once the loading dialog is up. When the manager is flagged as
 * showing, the caller is released first, because the ad's callback will not release it then.
 */
public class DelayedShowRunnable implements Runnable {
    public final AdManager manager;
    public final Activity activity;
    public final InterstitialAdListener listener;
    public final InterstitialAd ad;

    public DelayedShowRunnable(AdManager manager, Activity activity, InterstitialAdListener listener, InterstitialAd ad) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (manager.isShowing) {
            listener.onAdClosed();
        }
        // The ad is shown even when the manager is flagged, so onAdClosed may already have run
        // before the ad is on screen.
        ad.show(activity);
    }
}

/*
 * Passes each paid event of one native ad to AdAnalytics, together with the ad unit id and the
 * mediation adapter class name taken from the ad's response info.
 */
package revenue;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads3.AdManager;
import app.update.AdAnalytics;

/**
 * Logs the revenue of a native ad's paid events with its unit and mediation adapter.
 */
public class AdRevenueListener implements OnPaidEventListener {
    public final AdManager manager;
    public final Context context;
    public final String adUnitId;
    public final NativeAd nativeAd;

    public AdRevenueListener(AdManager manager, Context context, String adUnitId, NativeAd nativeAd) {
        this.manager = manager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The adapter name is read when the event fires, from the same NativeAd the listener was
        // built for.
        AdAnalytics.logPaidAdImpression(context, adValue, adUnitId,
                nativeAd.getResponseInfo().getMediationAdapterClassName());
    }
}

package app.holder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds one interstitial; the loader fills it when the load callback arrives.
 */
public class InterstitialHolder {
    public InterstitialAd ad;
    public AdState state = AdState.AD_NONE;

    /**
     * Passing null clears the holder and resets the state to AD_NONE.
     */
    public void setAd(InterstitialAd ad) {
        this.ad = ad;
        state = ad != null ? AdState.AD_LOADED : AdState.AD_NONE;
    }

    /** True exactly while an ad is held. */
    public boolean isReady() {
        return ad != null;
    }
}

/*
 * Handles an interstitial's show lifecycle for an AdEventListener and an InterstitialHolder. After
 * the ad shows, the holder is cleared, or, when reloadOnFailure is set and AdConfig has a unit id,
 * refilled by a fresh load. A show failure is reported to the listener and, with reloadOnFailure
 * set, triggers a reload of the same unit. Closing calls the listener's onClicked, and
 * notifyDismissed is a separate entry point for onDismissed.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads3.AdManager;
import app.callbacks.AdEventCallback;
import app.ads4.AdConfig;
import app.error.AdLoadError;
import app.holder.AdState;
import app.holder.InterstitialHolder;

import java.util.Objects;

public class InterstitialAdListener extends AdEventCallback {
    public final AdLoader2 loader;
    public final AdEventListener listener;
    /**
     * Controls reloading after both a successful show and a failed one, despite its name.
     */
    public final boolean reloadOnFailure;
    public final Context context;
    public final InterstitialHolder holder;

    public InterstitialAdListener(AdLoader2 loader, AdEventListener listener, boolean reloadOnFailure, Context context, InterstitialHolder holder) {
        this.loader = loader;
        this.listener = listener;
        this.reloadOnFailure = reloadOnFailure;
        this.context = context;
        this.holder = holder;
    }

    /**
     * Only checks that the listener is non-null and forwards nothing; callers use notifyDismissed
     * to report dismissal.
     */
    @Override
    public void onAdDismissed() {
        AdEventListener adEventListener = listener;
        if (adEventListener != null) {
            Objects.requireNonNull(adEventListener);
        }
    }

    @Override
    public void onAdShowed() {
        Objects.requireNonNull(listener);
        if (!reloadOnFailure) {
            // Without reloading, the holder drops the ad that was just shown.
            holder.setAd(null);
        } else if (!AdConfig.interstitialAdUnitId.equals("")) {
            AdManager.getInstance().loadInterstitial(context, AdConfig.interstitialAdUnitId, new AdEventCallback() {
                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                    holder.setAd(null);
                    listener.onLoadFailed(new AdLoadError(loadAdError));
                }

                @Override
                public void onAdFailedToShow(@Nullable AdError adError) {
                    listener.onShowFailed(new AdLoadError(adError));
                }

                @Override
                public void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                    holder.ad = interstitialAd;
                    holder.state = AdState.AD_LOADED;
                    Objects.requireNonNull(listener);
                    // Counts only reloads that follow a shown ad; the failure-path reload below
                    // does not raise it.
                    loader.loadCount++;
                }
            });
        } else {
            holder.setAd(null);
        }
    }

    public void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onAdFailedToShow(@Nullable AdError adError) {
        listener.onShowFailed(new AdLoadError(adError));
        if (reloadOnFailure) {
            // Reads the unit id from the ad in the holder, so holder.ad must still be set when the
            // show fails.
            AdManager.getInstance().loadInterstitial(context, holder.ad.getAdUnitId(), new AdEventCallback() {
                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                    listener.onLoadFailed(new AdLoadError(loadAdError));
                }

                @Override
                public void onAdFailedToShow(@Nullable AdError adError) {
                    listener.onShowFailed(new AdLoadError(adError));
                }

                @Override
                public void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                    holder.ad = interstitialAd;
                    holder.state = AdState.AD_LOADED;
                    Objects.requireNonNull(listener);
                }
            });
        } else {
            holder.setAd(null);
        }
    }

    /**
     * The ad is over (closed, or it could not be shown): the caller goes on through onClicked,
     * which AdConfig wires to its onFinished.
     */
    @Override
    public void onAdClosed() {
        listener.onClicked();
    }

}

/*
 * Drives a banner's shimmer placeholder and ad container from the SDK's load events, and relays
 * events to an optional AdEventCallback. On success the shimmer stops and hides and the container
 * becomes visible. On failure the shimmer and container are both hidden, so no empty space
 * remains. A loaded banner gets a paid-event listener, and a click may set AppOpenManager's
 * skipNextResume flag, depending on the manager's suppressAppOpenOnClick.
 */
package app.ads3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import app.callbacks.CallbackDispatcher;

import app.update.AdAnalytics;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;

import app.callbacks.AdEventCallback;

public class BannerAdListener extends AdListener {
    /**
     * Supplies the click-suppression setting and the context used for click logging.
     */
    public final AdManager manager;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adContainer;
    public final AdView bannerView;
    public final AdEventCallback callback;
    public final String adUnitId;

    public BannerAdListener(AdManager manager,
                     ShimmerFrameLayout shimmerLayout,
                     FrameLayout adContainer,
                     AdView bannerView,
                     AdEventCallback callback,
                     String adUnitId) {
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (callback != null) callback.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (manager.suppressAppOpenOnClick) {
            AppOpenManager.getInstance().skipNextResume = true;
        }
        if (callback != null) callback.onAdClicked();
        // Logs with manager.context, which is null unless it has been assigned elsewhere.
        AdAnalytics.logAdClick(manager.context, adUnitId);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        shimmerLayout.stopShimmer();
        // The container is hidden as well as the shimmer, so a failed banner leaves no reserved
        // space.
        adContainer.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
        if (callback != null) callback.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        // bannerView is dereferenced here before the null check below, so it must be non-null when
        // this runs.
        ResponseInfo responseInfo = bannerView.getResponseInfo();
        String adNetworkClassName = responseInfo.getMediationAdapterClassName();

        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);

        if (bannerView != null) {
            // The dispatcher is given this listener and the view, so paid events are tied to this
            // banner.
            bannerView.setOnPaidEventListener(new CallbackDispatcher(this, bannerView));
        }
        if (callback != null) callback.onAdLoaded();
    }
}

package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.callbacks.AdEventCallback;
import app.error.AdLoadError;
import app.holder.NativeAdHolder;

import java.util.Objects;

/**
 * Forwards ad callbacks to an AdEventListener, wrapping failures in AdLoadError. On a native ad
 * load it hands the ad to AdLoader2.populateNativeAd, which renders it into the container and
 * hides the shimmer placeholder. Dismissal only checks that the listener is non-null.
 */
public class NativeAdListener extends AdEventCallback {
    public final AdLoader2 loader;
    public final AdEventListener listener;
    /**
     * Passed to NativeAdHolder in the slot that populateNativeAd inflates as a layout resource, so
     * it must hold a layout id.
     */
    public final int position;
    public final Activity activity;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerLayout;

    public NativeAdListener(AdLoader2 loader, AdEventListener listener,int position, Activity activity,  FrameLayout container, ShimmerFrameLayout shimmerLayout) {
        this.loader = loader;
        this.listener = listener;
        this.position = position;
        this.activity = activity;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        Objects.requireNonNull(listener);
        // The listener must be non-null; rendering goes through the shared loader, so this reuses
        // its theme tinting and asset binding.
        loader.populateNativeAd(activity,new NativeAdHolder(position, nativeAd), container, shimmerLayout);
    }

    @Override
    public void onAdLoaded() {
        listener.onLoaded();
    }

    @Override
    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
        listener.onLoadFailed(new AdLoadError(loadAdError));
    }

    @Override
    public void onAdFailedToShow(@Nullable AdError adError) {
        listener.onShowFailed(new AdLoadError(adError));
    }


    @Override
    public void onAdDismissed() {
        Objects.requireNonNull(listener);
    }
}

/*
 * Runnable that converts 120 dp to pixels for the current display and reads the native ad media
 * view's width and height, but only when the manager has a context and AdDebugFlags.enabled is on.
 * A view reports zero width and height until it has been laid out.
 */
package app.ads3;

import android.util.TypedValue;

import com.google.android.gms.ads.nativead.NativeAdView;

import debug.AdDebugFlags;

public class MediaViewSizer implements Runnable {
    public final AdManager manager;
    public final NativeAdView adView;

    public MediaViewSizer(AdManager manager, NativeAdView adView) {
        this.manager = manager;
        this.adView = adView;
    }

    @Override
    public void run() {
        // Returns before any work if the context is missing, because the conversion needs its
        // display metrics.
        if (manager.context == null || !AdDebugFlags.enabled) return;

        // Despite its name, density holds the pixel size of 120 dp; for example, it is 360 on a
        // display with density 3.0.
        float density = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120,
                manager.context.getResources().getDisplayMetrics()

        );

        int mediaWidth = adView.getMediaView().getWidth();
        int mediaHeight = adView.getMediaView().getHeight();
    }
}

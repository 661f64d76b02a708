// Stand-in for Google Mobile Ads' AdSize (no ad service here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /**
     * An anchored banner for the given width in dp: the 320x50 shape scaled to the width, at least
     * 50 dp and at most 90 dp high, and never more than 15% of the screen's height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        int height = Math.round(widthDp * 50f / 320f);
        height = Math.max(50, Math.min(90, height));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.density > 0) {
            int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
            height = Math.max(50, Math.min(height, screenHeightDp * 15 / 100));
        }
        return new AdSize(height);
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}

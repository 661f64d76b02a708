/*
 * A Runnable that measures a native ad's media view against a 120dp minimum. It does this only
 * when the adapter holds an activity and the debug flag is on.
 */
package app.ads2;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.gms.ads.nativead.NativeAdView;

import debug.AdDebugFlags;

import videoeditor.mp3videoconverter.videotomp3converter.LanguageAdapter;

public class MediaViewSizer implements Runnable {
    public final LanguageAdapter activity;
    public final NativeAdView adView;

    public MediaViewSizer(LanguageAdapter activity, NativeAdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void run() {
        if (activity.activity != null && AdDebugFlags.enabled) {
            // media view size measured against a 120dp minimum
            DisplayMetrics displayMetrics = activity.activity.getResources().getDisplayMetrics();
            // Dip is converted with the screen density, so 120dp becomes 240 pixels at density 2.0
            // and 360 at density 3.0.
            float minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120F, displayMetrics);
            int viewwidth = adView.getMediaView().getWidth();
            int viewHeight = adView.getMediaView().getHeight();
            // The width is compared in pixels against the converted minimum, not in dp.
            if (!(adView.getMediaView().getWidth() < minWidth)) {
                adView.getMediaView().getHeight();
            }
        }
    }
}

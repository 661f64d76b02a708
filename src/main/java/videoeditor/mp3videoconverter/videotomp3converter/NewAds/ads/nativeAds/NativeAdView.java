/*
 * Custom layout holding a frame for a native ad and an optional shimmer loading view, both taken
 * from XML attributes or set in code. loadNativeAd fills in default layouts when none were given
 * and passes the ad layout, container and loading view to NativeAdListener through AdManager's
 * native loader.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds;

import app.ads.AdEventListener;
import app.ads.AdLoader2;
import app.ads.NativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

import app.ads3.AdManager;

public class NativeAdView extends RelativeLayout {

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0);

        // Index 0 of the styleable holds the ad layout and index 1 the loading layout; zero means
        // the attribute was absent.
        layoutResId = a.getResourceId(0, 0);
        int loadingViewId = a.getResourceId(1, 0);
        a.recycle();
        if (loadingViewId != 0) {
            loadingView = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(loadingViewId, null);
        }
        adContainer = new FrameLayout(getContext());
        addView(adContainer);
        // Added after adContainer, so the loading view is drawn above it.
        if (loadingView != null) {
            addView(loadingView);
        }
    }

    public void setLayoutCustomNativeAd(int layout) {
        this.layoutResId = layout;
    }

    public FrameLayout adContainer;
    public ShimmerFrameLayout loadingView;
    public int layoutResId = 0;

    /**
     * Each call adds another view; an earlier loading view is not removed.
     */
    public void setLayoutLoading(int layout) {
        loadingView = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(layout, null);
        addView(loadingView);
    }


    public void loadNativeAd(Activity activity, String id, AdEventListener listener) {
        // Defaults apply only when nothing was set through XML or the setters; layoutResId is
        // passed by value to the listener, so later setter calls do not affect this load.
        if (loadingView == null) setLayoutLoading(R.layout.loading_native_medium);
        if (layoutResId == 0) {
            setLayoutCustomNativeAd(R.layout.custom_native_admod_medium_rate);
        }
        AdLoader2 adLoader = AdLoader2.getInstance();
        AdManager.getInstance().loadNativeAd(activity, id,
                new NativeAdListener(adLoader, listener, layoutResId, activity, adContainer, loadingView));
    }
}

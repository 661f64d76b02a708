/*
 * Custom layout that inflates a banner control layout and loads an adaptive banner into a
 * container on the hosting activity. loadBannerAd shows a shimmer placeholder sized to the
 * banner's height, creates an AdView with the given unit id, and hands the shimmer, container,
 * view and a fallback-wrapped listener to BannerAdListener, which reacts to the load result.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.bannerAds;

import app.ads.AdEventListener;
import app.ads.AdLoader2;
import app.ads.FallbackAdListener;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

import app.ads3.AdManager;
import app.ads3.BannerAdListener;

public class BannerAdView extends RelativeLayout {

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, yet the containers used later are looked up on the activity
        // rather than on this view.
        RelativeLayout.inflate(getContext(), R.layout.layout_banner_control, this);
    }

    /**
     * The activity's layout must contain banner_container and shimmer_container_banner, or the
     * lookups return null and the first use of them fails.
     */
    public void loadBannerAd(Activity activity, String id, AdEventListener listener) {
        AdLoader2 adLoader = AdLoader2.getInstance();
        AdManager adManager = AdManager.getInstance();
        FallbackAdListener fallbackAdListener = new FallbackAdListener(adLoader, listener);
        FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container_banner);
        shimmerContainer.setVisibility(View.VISIBLE);
        // Start the shimmer animation while the banner loads.
        shimmerContainer.startShimmer();
        try {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(id);
            bannerContainer.addView(adView);
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Width in dp is screen pixels divided by density: 1080 px at density 2.75 gives 392
            // dp, and the adaptive size is computed for that width in the current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                    (int) (metrics.widthPixels / metrics.density));
            int height = adSize.getHeight();
            // Converts the banner height from dp to pixels using system density, adding 0.5 before
            // truncating: 60 dp at density 2.75 gives 165.5, stored as 165.
            shimmerContainer.getLayoutParams().height = (int) (height * Resources.getSystem().getDisplayMetrics().density + 0.5F);
            adView.setAdSize(adSize);
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            adView.setAdListener(new BannerAdListener(adManager, shimmerContainer, bannerContainer, adView, fallbackAdListener, id));
            adView.loadAd(adManager.buildAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

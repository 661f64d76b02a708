/*
 * Loads interstitial and native ads through the AdManager singleton and renders native ads into a
 * caller's container. An interstitial request returns an InterstitialHolder at once, and the
 * callback fills it in later. A native request goes through populateNativeAd, which inflates the
 * layout, hides the shimmer placeholder, binds each asset and tints the views with
 * AdConfig.themeColor. InterstitialAdListener raises loadCount after each successful reload that
 * follows a shown ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

import app.ads3.AdManager;
import app.ads3.MediaViewSizer;
import app.callbacks.AdEventCallback;
import app.ads4.AdConfig;
import app.holder.AdState;
import app.holder.InterstitialHolder;
import app.holder.NativeAdHolder;

/**
 * Process-wide singleton; listeners hold a reference to it and call populateNativeAd and loadCount
 * on it.
 */
public class AdLoader2 {
    public static volatile AdLoader2 instance;

    /**
     * Raised only by InterstitialAdListener when the reload after a shown interstitial succeeds,
     * and never reset here.
     */
    public int loadCount = 0;

    /**
     * Creates the instance lazily on the first call. The static synchronized modifier and the
     * inner block both lock AdLoader2.class, so two threads cannot each build an instance.
     */
    public static synchronized AdLoader2 getInstance() {
        AdLoader2 adsLoader;
        synchronized (AdLoader2.class) {
            if (instance == null) {
                instance = new AdLoader2();
            }
            adsLoader = instance;
        }
        return adsLoader;
    }

    /**
     * Returns before loading finishes. The holder gets its ad and the AD_LOADED state only when
     * onInterstitialLoaded fires, so callers must check the state before showing. A failed load
     * leaves the holder as it was created.
     */
    public InterstitialHolder loadInterstitial(Context context, String adUnitId) {
        final InterstitialHolder holder = new InterstitialHolder();
        AdManager manager = AdManager.getInstance();
        AdEventCallback callback = new AdEventCallback() {
            @Override
            public void onInterstitialLoaded(@Nullable InterstitialAd interstitialAd) {
                holder.ad = interstitialAd;
                holder.state = AdState.AD_LOADED;
            }

            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
            }

            @Override
            public void onAdFailedToShow(@Nullable AdError adError) {
            }
        };
        manager.loadInterstitial(context, adUnitId, callback);
        return holder;
    }

    /**
     * Loads a native ad and renders it with the layout layoutId; a failed load leaves the shimmer
     * placeholder as it is.
     */
    public void loadNativeAd(final Activity activity, String adUnitId, final int layoutId, final FrameLayout frameLayout, final ShimmerFrameLayout shimmerFrameLayout) {
        AdManager.getInstance().loadNativeAd(activity, adUnitId, new AdEventCallback() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // layoutId goes into the holder's first constructor argument, which
                // populateNativeAd reads back as holder.layoutId to inflate.
                AdLoader2.this.populateNativeAd(activity, new NativeAdHolder(layoutId, nativeAd), frameLayout, shimmerFrameLayout);
            }

            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
            }
        });
    }
    /**
     * With no ad, the shimmer is hidden but the container is not made visible, so the slot just
     * collapses. Otherwise the layout must contain textView3, ad_call_to_action and ad_advertiser,
     * because those are used outside any try block.
     */
    public void populateNativeAd(Activity activity, NativeAdHolder holder, FrameLayout container, ShimmerFrameLayout shimmerLayout) {
        if (holder.nativeAd == null) {
            shimmerLayout.setVisibility(View.GONE);
            return;
        }
        NativeAd nativeAd = holder.nativeAd;
        // Inflated with a null parent, so the view is attached only at the end, after every asset
        // is bound.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(holder.layoutId, null);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Drawables below come from the AdManager's stored context rather than the activity, so
        // that context must already be set.
        AdManager adm = AdManager.getInstance();
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        if (adView.getMediaView() != null) {
            // MediaViewSizer runs about one second later, once the media view has been laid out.
            adView.getMediaView().postDelayed(new MediaViewSizer(adm, adView), 1000L);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView textView = adView.findViewById(R.id.textView3);
        Drawable drawable = adm.context.getDrawable(R.drawable.ads_icon);
        // A theme color that is null or unparseable makes parseColor throw, and the catch uses a
        // fixed fallback color. The same pattern repeats for the call-to-action background and the
        // advertiser text. SRC_OVER paints the color over the drawable.
        try {
            drawable.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception unused) {
            drawable.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        textView.setBackground(drawable);

        Drawable cta = adm.context.getDrawable(R.drawable.ads_bg_lib);
        try {
            cta.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception unused) {
            cta.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        adView.findViewById(R.id.ad_call_to_action).setBackground(cta);

        TextView textView1 = adView.findViewById(R.id.ad_advertiser);
        try {
            textView1.setTextColor(Color.parseColor(AdConfig.themeColor));
        } catch (Exception unused) {
            textView1.setTextColor(Color.parseColor("#0179F1"));
        }

        // Each asset is bound in its own try, so a missing view or asset logs a stack trace and
        // skips only that asset.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing body, call to action, price, rating or advertiser is made INVISIBLE, so
            // its space is kept; a missing icon is made GONE instead, so the layout closes up.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            if (nativeAd.getCallToAction() == null) {
                // Throws NullPointerException if the layout has no such view; the surrounding
                // catch then skips the asset.
                Objects.requireNonNull(adView.getCallToActionView());
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView());
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(adView.getIconView());
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            if (nativeAd.getPrice() == null) {
                Objects.requireNonNull(adView.getPriceView());
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getPriceView());
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView());
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getStarRatingView());
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        // Called after every asset view is registered, so the SDK gets the complete view for the
        // ad.
        adView.setNativeAd(nativeAd);
        // Clears the container first, so repeated loads show one ad, not a stack of them.
        container.removeAllViews();
        container.addView(adView);
    }


}

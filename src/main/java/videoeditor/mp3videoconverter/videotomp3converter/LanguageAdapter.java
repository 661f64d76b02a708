/*
 * Adapts one mixed list for the language picker screen: native ads, Integer placeholders for a
 * local ad slot, and language entries. getItemViewType maps each element's class to a number,
 * onCreateViewHolder inflates the matching layout for that number, and onBindViewHolder fills it.
 * The adapter keeps the selected language code itself. A tap on a language row replaces that code,
 * reports the tapped position to the listener and redraws every row so the check mark moves. Ad
 * and check-mark colors come from AdConfig.themeColor, with a fixed blue used when that string
 * does not parse.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

import app.ads2.LanguageItem;
import app.ads2.MediaViewSizer;

import app.ads4.AdConfig;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used to load drawables and to inflate language rows.
     */
    public LanguageActivity activity;
    /**
     * Mixed elements: any element that is neither a NativeAd nor an Integer is cast to
     * LanguageItem when bound, so any other type fails with ClassCastException.
     */
    public ArrayList<Object> items;
    /**
     * Compared with equalsIgnoreCase on every language bind, so it must not be null.
     */
    public String selectedLanguage;
    public OnLanguageSelectedListener listener;

    /**
     * The list is kept by reference, so later changes made by the caller appear after a notify
     * call.
     */
    public LanguageAdapter(LanguageActivity languageActivity, String selectedLanguage, ArrayList<Object> items, OnLanguageSelectedListener onLanguageSelectedListener) {
        activity = languageActivity;
        this.items = items;
        this.listener = onLanguageSelectedListener;
        this.selectedLanguage = selectedLanguage;
    }

    public int getItemCount() {
        return this.items.size();
    }


    /**
     * The numbers must match the branches in onCreateViewHolder and onBindViewHolder. For example,
     * [LanguageItem, NativeAd, Integer] gives types 2, 1 and 3.
     */
    public int getItemViewType(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof NativeAd) {
            return 1;
        }
        if (obj instanceof Integer) {
            return 3;
        }

        return 2;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

            if (this.items.get(position) instanceof NativeAd) {

                NativeAd ad = (NativeAd) this.items.get(position);


                NativeAdView adView = nativeAdViewHolder.adView;
                // The media view is registered first. A MediaViewSizer is then posted to run one
                // second later, after layout has had time to happen.
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                if (adView.getMediaView() != null) {
                    adView.getMediaView().postDelayed(new MediaViewSizer(this, adView), 1000L);
                }

                // Register the view used for each individual asset.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                // textView3 gets a copy of the ads_icon drawable tinted with the theme color.
                TextView t=adView.findViewById(R.id.textView3);

                Drawable bgShape1;


                bgShape1 = activity.getDrawable(R.drawable.ads_icon);

                // Color.parseColor accepts only forms such as #RRGGBB or #AARRGGBB. A value like
                // "#12" throws, so the fallback color is used instead.
                try {
                    bgShape1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                } catch (Exception e) {
                    e.getMessage();
                    bgShape1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                }

                t.setBackground(bgShape1);

                Drawable bgShape2;


                bgShape2 = activity.getDrawable(R.drawable.ads_bg_lib);

                try {
                    bgShape2.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                } catch (Exception e) {
                    e.getMessage();
                    bgShape2.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                }

                adView.findViewById(R.id.ad_call_to_action).setBackground(bgShape2);

                TextView ttxt = adView.findViewById(R.id.ad_advertiser);
                try {
                    ttxt.setTextColor(Color.parseColor(AdConfig.themeColor));
                } catch (Exception e) {
                    e.getMessage();
                    ttxt.setTextColor(Color.parseColor("#0179F1"));
                }


                // Each asset is set in its own try block, so a failure in one leaves the others in
                // place and still lets setNativeAd run at the end.
                try {
                    ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (ad.getBody() == null) {
                        // A missing body is hidden with INVISIBLE, which keeps its space in the
                        // layout; a missing icon uses GONE, which gives up its space.
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(ad.getBody());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    // A missing call-to-action is hidden with INVISIBLE, the same way as the body,
                    // price, rating and advertiser.
                    if (ad.getCallToAction() == null) {
                        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
                    } else {
                        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                try {
                    if (ad.getIcon() == null) {
                        Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }

                try {
                    if (ad.getPrice() == null) {
                        Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
                    } else {
                        Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(ad.getPrice());
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                try {
                    // The star rating arrives as a Double and is turned into a float for the
                    // RatingBar.
                    if (ad.getStarRating() == null) {
                        Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
                    } else {
                        Objects.requireNonNull((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }

                try {
                    if (ad.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }

                // This call comes last, after every asset view has been registered and filled,
                // because the SDK binds the ad to the views registered at this point.
                adView.setNativeAd(ad);
            }
        } else if (itemViewType == 2) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            // In this branch the element is assumed to be a LanguageItem.
            LanguageItem item = (LanguageItem) this.items.get(position);

            languageViewHolder.languageName.setText(item.name);
            languageViewHolder.flagImage.setImageResource(item.flag);

            // The match ignores case, so a stored "EN" marks the row whose code is "en".
            if (selectedLanguage.equalsIgnoreCase(item.code)) {
                languageViewHolder.selectImage.setImageResource(R.drawable.ic_selected);
            } else {
                languageViewHolder.selectImage.setImageResource(R.drawable.ic_select);
            }
            try{
                languageViewHolder.selectImage.setColorFilter(Color.parseColor(AdConfig.themeColor));
            } catch (Exception e) {
                e.getMessage();
                languageViewHolder.selectImage.setColorFilter(Color.parseColor("#0179F1"));
            }

            // The listener is given the position captured when this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedLanguage is updated before notifyDataSetChanged, so the rebind of
                    // every row draws the check mark on the new row and clears it from the old
                    // one.
                    selectedLanguage = item.code;
                    listener.onLanguageSelected(position);
                    notifyDataSetChanged();
                }
            });
        } else if (itemViewType == 3) {
            // Integer elements only stand for the local ad slot: the container is made visible,
            // and the number itself is not read.
            if (this.items.get(position) instanceof Integer) {
                LocalAdViewHolder localAdViewHolder = (LocalAdViewHolder) holder;
                localAdViewHolder.container.setVisibility(View.VISIBLE);
                localAdViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }

                });
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 uses the native ad layout and 3 uses the local ad layout. Type 2, and any
        // other value, inflates a language row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_ads, parent, false);
            return new NativeAdViewHolder(view);

        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_ads_view, parent, false);
            return new LocalAdViewHolder(view);
        } else {
            return new LanguageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
        }
    }

    /**
     * Implemented by the caller to learn which adapter position was tapped.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    /**
     * Caches the flag, name and selection views of one language row, so binding does not look them
     * up again.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView languageName;
        public ImageView flagImage;
        public ImageView selectImage;


        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.img_flag);
            selectImage = itemView.findViewById(R.id.img_select);
            languageName = itemView.findViewById(R.id.txt_language);
        }
    }

    /**
     * Holds the frame that the bind step shows for a placeholder element.
     */
    public static class LocalAdViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;


        public LocalAdViewHolder(@NonNull View view) {
            super(view);
            this.container = view.findViewById(R.id.local_ads);
        }

    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final NativeAdView adView;


        public NativeAdViewHolder(@NonNull View view) {
            super(view);
            // The NativeAdView is looked up by id inside the inflated language_ads layout.
            this.adView = view.findViewById(R.id.ad_view_listt2);
        }
    }
}

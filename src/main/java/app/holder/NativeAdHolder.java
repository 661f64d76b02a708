package app.holder;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad and the layout it is rendered into.
 */
public class NativeAdHolder {
    /**
     * Both are fixed at construction; a new ad needs a new holder.
     */
    public final int layoutId;
    public final NativeAd nativeAd;

    public NativeAdHolder(int layoutId, NativeAd nativeAd) {
        this.layoutId = layoutId;
        this.nativeAd = nativeAd;
    }
}

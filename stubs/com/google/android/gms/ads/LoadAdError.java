// Stand-in for Google Mobile Ads' LoadAdError (no ad service here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    /** The error every load reports here: there is no ad service to fill a request. */
    public static final String NO_FILL = "No fill";

    public LoadAdError(String message) {
        super(message);
    }
}

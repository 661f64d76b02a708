// Stand-in for Play Core 1.x's ReviewInfo (never made here: the review request always fails).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    /** The Play Store's confirmation screen. */
    public abstract PendingIntent a();

    /** True when no review screen is to be shown. */
    public abstract boolean b();
}

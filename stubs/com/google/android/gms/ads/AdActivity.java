// Stand-in for Google Mobile Ads' AdActivity (no ad service here, so it is never started).
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

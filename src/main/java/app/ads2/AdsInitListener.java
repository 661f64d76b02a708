/*
 * A single shared listener for ads SDK initialization that ignores the reported status, so
 * start-up goes on the same way whether or not initialization succeeds.
 */
package app.ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}

/*
 * Adapts AdEventCallback events to an AdEventListener: load failures are wrapped in AdLoadError
 * and a successful load is forwarded. Dismissal only checks that the listener is non-null, and the
 * loader argument is not stored.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;

import app.callbacks.AdEventCallback;
import app.error.AdLoadError;

import java.util.Objects;

public class FallbackAdListener extends AdEventCallback {
    public final AdEventListener listener;

    public FallbackAdListener(AdLoader2 loader, AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
        listener.onLoadFailed(new AdLoadError(loadAdError));
    }

    @Override
    public void onAdLoaded() {
        listener.onLoaded();
    }

    @Override
    public void onAdDismissed() {
        Objects.requireNonNull(listener);
    }
}

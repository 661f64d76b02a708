/*
 * Base listener with empty hooks for load failure, show failure, load, dismissal and click;
 * subclasses override only what they need.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.error.AdLoadError;

public class AdEventListener {
    public void onLoadFailed(@Nullable AdLoadError adLoadError) {
    }

    public void onShowFailed(@Nullable AdLoadError adLoadError) {
    }

    public void onLoaded() {
    }

    public void onDismissed() {
    }

    public void onClicked() {
    }
}

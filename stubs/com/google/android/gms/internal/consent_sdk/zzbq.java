// Stand-in for UMP's internal consent form loader (no consent form here).
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import consent.ConsentDialog;

public final class zzbq {

    zzbq() {
    }

    /**
     * Loads the form and hands it to onLoaded. No form is required here, so onLoaded reports the
     * form as dismissed without an error, on the main looper; onFailure is never called.
     */
    public void zzb(zzbg onLoaded, ConsentDialog.DismissListener onFailure) {
        if (onLoaded == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(onLoaded::noFormRequired);
    }
}

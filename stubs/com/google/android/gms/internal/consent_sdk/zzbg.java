// Stand-in for UMP's internal "form loaded: show it if required" listener (no consent form here).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentDialog;

public final class zzbg {
    private final Activity activity;
    private final ConsentDialog.DismissListener listener;

    public zzbg(Activity activity, ConsentDialog.DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** No form has to be shown, so the listener hears at once that the form is done, without an error. */
    void noFormRequired() {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }
}

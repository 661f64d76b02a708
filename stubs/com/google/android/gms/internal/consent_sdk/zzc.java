// Stand-in for UMP's internal per-app component holder (no consent service here).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import consent.ConsentInfo;

public final class zzc {
    private static zzc instance;

    private final ConsentInfo consentInfo = new ConsentInfo();
    private final zzbq formLoader = new zzbq();

    private zzc() {
    }

    /** One holder per app, whatever context is given. */
    public static synchronized zzc zza(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    /** The app's consent information. */
    public ConsentInfo zzb() {
        return consentInfo;
    }

    /** The consent form loader. */
    public zzbq zzc() {
        return formLoader;
    }
}

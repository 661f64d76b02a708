// Stand-in for UMP's internal call-time check (nothing to check here).
package com.google.android.gms.internal.consent_sdk;

public final class zzct {

    private zzct() {
    }

    public static void zza() {
    }
}

// Stand-in for UMP's ConsentInformation (no consent service here).
package com.google.android.ump;

import android.app.Activity;

import consent.ConsentError;
import consent.ConsentParams;

public interface ConsentInformation {

    boolean canRequestAds();

    /**
     * The library's version takes ConsentRequestParameters and reports failure with a FormError.
     */
    void requestConsentInfoUpdate(Activity activity, ConsentParams params,
            OnConsentInfoUpdateSuccessListener onSuccess, FailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    interface FailureListener {

        void onConsentInfoUpdateFailure(ConsentError error);
    }
}

package videoeditor.mp3videoconverter.videotomp3converter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.consent_sdk.zzc;

import consent.ConsentInfo;

/**
 * An admob helper class to use google's Consent SDK.
 */
public class AdConsentHelper {

    public final ConsentInfo consentInformation;
    public final Activity activity;

    /**
     * Constructor
     *
     * @param activity An activity.
     */
    public AdConsentHelper(@NonNull Activity activity) {
        this.activity = activity;
        // Consent info is bound to the activity given here; requests made through this helper use
        // it.
        this.consentInformation = zzc.zza(activity).zzb();
    }

    public interface ConsentListener {

    }

}
